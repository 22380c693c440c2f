/*
 * Binds the splash_load layout, with ten required children under a ConstraintLayout root: a
 * ConstraintLayout, seven ImageViews, a TextView and a ProgressBar. Both inflate overloads build
 * the tree and pass its root to bind. bind resolves the children by id in field order and throws a
 * NullPointerException naming the first id it cannot find. Only when all ten are found does it
 * create the binding, whose fields are final.
 */
package bow.best.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bow.best.mod.R;

public final class SplashLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the other children and stored separately from the root kept for getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageInProgressBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivi4;

  @NonNull
  public final ImageView ivi5;

  @NonNull
  public final ImageView ivi6;

  @NonNull
  public final TextView ivitextview2;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as ImageView, so callers get only ImageView methods on it, not ProgressBar ones.
   */
  @NonNull
  public final ImageView roundProgressBar;

  /**
   * Private, so only bind creates instances, after all ten lookups have succeeded.
   */
  private SplashLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageInProgressBar,
      @NonNull ImageView imageView, @NonNull ImageView imageView3, @NonNull ImageView ivi4,
      @NonNull ImageView ivi5, @NonNull ImageView ivi6, @NonNull TextView ivitextview2,
      @NonNull ProgressBar progressBar, @NonNull ImageView roundProgressBar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageInProgressBar = imageInProgressBar;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.ivi4 = ivi4;
    this.ivi5 = ivi5;
    this.ivi6 = ivi6;
    this.ivitextview2 = ivitextview2;
    this.progressBar = progressBar;
    this.roundProgressBar = roundProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true; parent only provides layout params,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.splash_load, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLoadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Ten lookups run from constraintLayout to roundProgressBar; if ivi5 and progressBar are both
    // absent, the exception names ivi5 because it is checked first.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageInProgressBar;
      ImageView imageInProgressBar = rootView.findViewById(id);
      if (imageInProgressBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.ivi4;
      ImageView ivi4 = rootView.findViewById(id);
      if (ivi4 == null) {
        break missingId;
      }

      id = R.id.ivi5;
      ImageView ivi5 = rootView.findViewById(id);
      if (ivi5 == null) {
        break missingId;
      }

      id = R.id.ivi6;
      ImageView ivi6 = rootView.findViewById(id);
      if (ivi6 == null) {
        break missingId;
      }

      id = R.id.ivitextview2;
      TextView ivitextview2 = rootView.findViewById(id);
      if (ivitextview2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The only ProgressBar lookup; a view with this id of another type would fail the assignment
      // with ClassCastException, not the missing-view error.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      ImageView roundProgressBar = rootView.findViewById(id);
      if (roundProgressBar == null) {
        break missingId;
      }

      // Only the children are checked above; a root that is not a ConstraintLayout fails this
      // cast.
      return new SplashLoadBinding((ConstraintLayout) rootView, constraintLayout, imageInProgressBar,
          imageView, imageView3, ivi4, ivi5, ivi6, ivitextview2, progressBar, roundProgressBar);
    }
    // Maps the id left by the break to a resource name such as package:id/ivi6 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
