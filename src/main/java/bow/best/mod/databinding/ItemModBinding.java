/*
 * Binds one inflated item_mod layout, a FrameLayout root holding two TextViews and two ImageViews.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind
 * resolves the four children by id in field order and returns a binding only when all of them
 * exist. Otherwise it throws with the name of the first absent id.
 */
package bow.best.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bow.best.mod.R;

public final class ItemModBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionMod;

  @NonNull
  public final ImageView favoriteMod;

  @NonNull
  public final TextView nameMod;

  @NonNull
  public final ImageView titleModImg;

  /**
   * Private, so only bind creates instances, and only after all four lookups have returned
   * non-null views.
   */
  private ItemModBinding(@NonNull FrameLayout rootView, @NonNull TextView descriptionMod,
      @NonNull ImageView favoriteMod, @NonNull TextView nameMod, @NonNull ImageView titleModImg) {
    this.rootView = rootView;
    this.descriptionMod = descriptionMod;
    this.favoriteMod = favoriteMod;
    this.nameMod = nameMod;
    this.titleModImg = titleModImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving a parent lets the inflater derive layout params without attaching; the root is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Order is descriptionMod, favoriteMod, nameMod, titleModImg; if favoriteMod and titleModImg
    // are both absent, the error names favoriteMod.
    missingId: {
      id = R.id.descriptionMod;
      TextView descriptionMod = rootView.findViewById(id);
      if (descriptionMod == null) {
        break missingId;
      }

      id = R.id.favoriteMod;
      ImageView favoriteMod = rootView.findViewById(id);
      if (favoriteMod == null) {
        break missingId;
      }

      id = R.id.nameMod;
      TextView nameMod = rootView.findViewById(id);
      if (nameMod == null) {
        break missingId;
      }

      id = R.id.titleModImg;
      ImageView titleModImg = rootView.findViewById(id);
      if (titleModImg == null) {
        break missingId;
      }

      // The root itself is not looked up by id; this cast is its only check and fails with
      // ClassCastException if it is not a FrameLayout.
      return new ItemModBinding((FrameLayout) rootView, descriptionMod, favoriteMod, nameMod,
          titleModImg);
    }
    // getResourceName needs the id to exist in the app's resources, which holds here because every
    // id comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
