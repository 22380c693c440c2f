/*
 * Gives typed access to the seven required views of the fragment_detailed layout, whose root is a
 * ScrollView. Both inflate overloads end in bind, which searches the tree by id and stops at the
 * first view it cannot find, throwing with that view's resource name. Otherwise it packs the root
 * and all seven views into one binding whose fields never change.
 */
package bow.best.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bow.best.mod.R;

public final class FragmentDetailedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backFrDetaols;

  @NonNull
  public final FrameLayout btnDownload;

  @NonNull
  public final TextView btnDownloadText;

  @NonNull
  public final ImageView btnFavoriteDetailed;

  @NonNull
  public final TextView descriptionMod;

  @NonNull
  public final TextView nameMod;

  @NonNull
  public final ImageView titleModImg;

  /**
   * bind is the only caller and has already checked every argument for null.
   */
  private FragmentDetailedBinding(@NonNull ScrollView rootView, @NonNull ImageView backFrDetaols,
      @NonNull FrameLayout btnDownload, @NonNull TextView btnDownloadText,
      @NonNull ImageView btnFavoriteDetailed, @NonNull TextView descriptionMod,
      @NonNull TextView nameMod, @NonNull ImageView titleModImg) {
    this.rootView = rootView;
    this.backFrDetaols = backFrDetaols;
    this.btnDownload = btnDownload;
    this.btnDownloadText = btnDownloadText;
    this.btnFavoriteDetailed = btnFavoriteDetailed;
    this.descriptionMod = descriptionMod;
    this.nameMod = nameMod;
    this.titleModImg = titleModImg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view given to bind, cast to ScrollView, which is the top of the tree when the
    // binding came from inflate.
    return rootView;
  }

  @NonNull
  public static FragmentDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true; parent only supplies layout params,
    // and attaching happens below so bind sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Checked from backFrDetaols to titleModImg; with btnDownload and nameMod both absent, the
    // message names btnDownload because it is looked up first.
    missingId: {
      id = R.id.backFrDetaols;
      ImageView backFrDetaols = rootView.findViewById(id);
      if (backFrDetaols == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      FrameLayout btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnDownloadText;
      TextView btnDownloadText = rootView.findViewById(id);
      if (btnDownloadText == null) {
        break missingId;
      }

      id = R.id.btnFavoriteDetailed;
      ImageView btnFavoriteDetailed = rootView.findViewById(id);
      if (btnFavoriteDetailed == null) {
        break missingId;
      }

      id = R.id.descriptionMod;
      TextView descriptionMod = rootView.findViewById(id);
      if (descriptionMod == null) {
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

      // Throws ClassCastException if the given root is not a ScrollView, since only the children
      // are checked above.
      return new FragmentDetailedBinding((ScrollView) rootView, backFrDetaols, btnDownload,
          btnDownloadText, btnFavoriteDetailed, descriptionMod, nameMod, titleModImg);
    }
    // Converts the id left by the break into a name like package:id/nameMod for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
