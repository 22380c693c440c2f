/*
 * Holds typed references to the required views of the activity_main layout. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by id and either returns
 * a binding holding all six children plus the root, or throws naming the first id it could not
 * find. The fields are final, so a binding keeps the views found at bind time for its whole life.
 */
package bow.best.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import bow.best.mod.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout allMenuButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout mListButtonFaved;

  @NonNull
  public final TextView textOfFaved;

  @NonNull
  public final TextView textviewAllButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout allMenuButton, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout mListButtonFaved, @NonNull TextView textOfFaved,
      @NonNull TextView textviewAllButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.allMenuButton = allMenuButton;
    this.linearLayout = linearLayout;
    this.mListButtonFaved = mListButtonFaved;
    this.textOfFaved = textOfFaved;
    this.textviewAllButton = textviewAllButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here; parent only lets the inflater build layout params,
    // and the addView below does the attaching so that bind runs in both cases.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Lookups run in field order, so if both allMenuButton and viewPager are absent, the exception
    // names allMenuButton.
    missingId: {
      id = R.id.allMenuButton;
      FrameLayout allMenuButton = rootView.findViewById(id);
      if (allMenuButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mListButtonFaved;
      FrameLayout mListButtonFaved = rootView.findViewById(id);
      if (mListButtonFaved == null) {
        break missingId;
      }

      id = R.id.textOfFaved;
      TextView textOfFaved = rootView.findViewById(id);
      if (textOfFaved == null) {
        break missingId;
      }

      id = R.id.textviewAllButton;
      TextView textviewAllButton = rootView.findViewById(id);
      if (textviewAllButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Only the children are checked above; a root that is not a ConstraintLayout fails this cast
      // with ClassCastException instead of the missing-view error.
      return new ActivityMainBinding((ConstraintLayout) rootView, allMenuButton, linearLayout,
          mListButtonFaved, textOfFaved, textviewAllButton, viewPager);
    }
    // Turns the int id left by the break into its full resource name, such as
    // package:id/viewPager, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
