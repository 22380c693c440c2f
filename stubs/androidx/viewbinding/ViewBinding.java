// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding), which
// no registry here serves: the one member the app's binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding of one layout: hands out the root view of the inflated layout. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
