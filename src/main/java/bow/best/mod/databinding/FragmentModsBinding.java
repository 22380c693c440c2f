/*
 * Binds the fragment_mods layout, which needs a single RecyclerView with id list_mods under a
 * ConstraintLayout root. Each inflate overload funnels into bind. bind either wraps the root and
 * the list in a binding or throws a NullPointerException carrying the resource name of list_mods.
 */
package bow.best.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bow.best.mod.R;

public final class FragmentModsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listMods;

  private FragmentModsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listMods) {
    this.rootView = rootView;
    this.listMods = listMods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a non-null parent is required, because addView is then called on
    // it directly.
    View root = inflater.inflate(R.layout.fragment_mods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // With only one required view, the id reported on failure is always list_mods.
      id = R.id.list_mods;
      RecyclerView listMods = rootView.findViewById(id);
      if (listMods == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout; any other type fails here with
      // ClassCastException.
      return new FragmentModsBinding((ConstraintLayout) rootView, listMods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
