/*
 * Binds the fragment_favorites layout, whose only required child is the RecyclerView with id
 * favorite_mods. inflate creates the tree and hands its root to bind. bind returns a binding
 * holding the ConstraintLayout root and that list, or throws a NullPointerException naming
 * favorite_mods if the lookup fails.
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

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView favoriteMods;

  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView favoriteMods) {
    this.rootView = rootView;
    this.favoriteMods = favoriteMods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; passing parent with false only lets the inflater
    // build layout params from it.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.favorite_mods;
      RecyclerView favoriteMods = rootView.findViewById(id);
      if (favoriteMods == null) {
        break missingId;
      }

      // The snake_case id favorite_mods becomes the field favoriteMods; a root that is not a
      // ConstraintLayout fails this cast.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, favoriteMods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
