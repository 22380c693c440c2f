/*
 * Drives the app from its launch intent onward. Each pass builds the intent's activity through
 * Robolectric, passing that intent, and prints the visible texts of its window. It then advances
 * the main looper's clock and takes the next intent the activity started, so the loop walks the
 * screens in the order they open.
 */
package bow.best.mod

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in its host here, Robolectric, as a device would: `mvn -q test -Dtest=AppStart`
 * (left out of the default test run). It does the host's part only: launches the manifest's
 * launcher activity, lets the splash delay pass, follows each activity the app starts, and prints
 * each screen's activity and the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Stops once an activity started nothing during the wait, or started an intent that names
        // no component.
        while (intent?.component != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().visible().get()
            println("== ${type.name}")
            texts(activity.window.decorView).forEach { println("   $it") }
            // Seven seconds exceed the longest splash delay of 3 s plus at most 3000 ms, so timed
            // starts have fired.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            intent = shadowOf(activity).nextStartedActivity
            println(if (activity.isFinishing) "   (finished)" else "   (still open)")
        }
    }

    /**
     * Visits views depth first in child order. A hidden view drops its whole subtree, and blank
     * texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
