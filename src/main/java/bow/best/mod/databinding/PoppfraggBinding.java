/*
 * Binds the poppfragg layout, exposing eight required children: an ImageView, a RelativeLayout, a
 * LinearLayout, a VideoView and four TextViews under a ConstraintLayout root. inflate creates the
 * tree and calls bind. bind looks each child up by id and builds the binding only if every lookup
 * succeeds. The first missing id ends the search and is reported in a NullPointerException.
 */
package bow.best.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bow.best.mod.R;

public final class PoppfraggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomlayerimageview2;

  @NonNull
  public final RelativeLayout buybuttn;

  @NonNull
  public final LinearLayout linearbill;

  @NonNull
  public final VideoView myhomevideo;

  @NonNull
  public final TextView rowtxt1;

  @NonNull
  public final TextView rowtxtTitle;

  @NonNull
  public final TextView toPr;

  @NonNull
  public final TextView toTr;

  /**
   * bind is the only caller, so every argument has already been checked non-null.
   */
  private PoppfraggBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomlayerimageview2, @NonNull RelativeLayout buybuttn,
      @NonNull LinearLayout linearbill, @NonNull VideoView myhomevideo, @NonNull TextView rowtxt1,
      @NonNull TextView rowtxtTitle, @NonNull TextView toPr, @NonNull TextView toTr) {
    this.rootView = rootView;
    this.bottomlayerimageview2 = bottomlayerimageview2;
    this.buybuttn = buybuttn;
    this.linearbill = linearbill;
    this.myhomevideo = myhomevideo;
    this.rowtxt1 = rowtxt1;
    this.rowtxtTitle = rowtxtTitle;
    this.toPr = toPr;
    this.toTr = toTr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind, which is the top of the tree when built through
    // inflate.
    return rootView;
  }

  @NonNull
  public static PoppfraggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoppfraggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is attached below, after inflation,
    // so bind runs in both cases.
    View root = inflater.inflate(R.layout.poppfragg, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoppfraggBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Children are checked from bottomlayerimageview2 to toTr; if both myhomevideo and toPr are
    // absent, the message names myhomevideo.
    missingId: {
      id = R.id.bottomlayerimageview2;
      ImageView bottomlayerimageview2 = rootView.findViewById(id);
      if (bottomlayerimageview2 == null) {
        break missingId;
      }

      id = R.id.buybuttn;
      RelativeLayout buybuttn = rootView.findViewById(id);
      if (buybuttn == null) {
        break missingId;
      }

      id = R.id.linearbill;
      LinearLayout linearbill = rootView.findViewById(id);
      if (linearbill == null) {
        break missingId;
      }

      id = R.id.myhomevideo;
      // Only fetched here; the binding does not set up or start the VideoView.
      VideoView myhomevideo = rootView.findViewById(id);
      if (myhomevideo == null) {
        break missingId;
      }

      id = R.id.rowtxt1;
      TextView rowtxt1 = rootView.findViewById(id);
      if (rowtxt1 == null) {
        break missingId;
      }

      id = R.id.rowtxtTitle;
      TextView rowtxtTitle = rootView.findViewById(id);
      if (rowtxtTitle == null) {
        break missingId;
      }

      id = R.id.toPr;
      TextView toPr = rootView.findViewById(id);
      if (toPr == null) {
        break missingId;
      }

      id = R.id.toTr;
      TextView toTr = rootView.findViewById(id);
      if (toTr == null) {
        break missingId;
      }

      // Only the children were checked; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PoppfraggBinding((ConstraintLayout) rootView, bottomlayerimageview2, buybuttn,
          linearbill, myhomevideo, rowtxt1, rowtxtTitle, toPr, toTr);
    }
    // The id still set by the break becomes a resource name like package:id/toTr in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
