/*
 * Steps the splash screen Drop through its random delay with frames paused, then checks that it
 * opens the paywall FunnyVideoAndClick and finishes. A second test checks that the application's
 * base context is a separate object.
 */
package bow.best.mod

import android.os.Looper
import android.widget.ProgressBar
import bow.best.mod.ui.splash.Drop
import bow.best.mod.ui.splash.popfragmento.FunnyVideoAndClick
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

class LaunchTest : AppTestBase() {

    @Test
    fun splashRunsItsBarThenOpensThePaywallWhenUnsubscribed() {
        // Frames advance the clock only as the test does, so the splash delay can be stepped through.
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(Drop::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val bar = splash.findViewById<ProgressBar>(R.id.progressBar)

        // The delay is 3 s plus 99 to 3000 ms, and the bar runs to full over the same time.
        repeat(30) { looper.idleFor(Duration.ofMillis(100)) }
        // After 3 s the bar is partway and nothing has started, since the delay is at least 3099
        // ms.
        assertTrue("bar running: ${bar.progress}", bar.progress in 1..99)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)

        // One frame more: the bar starts on the first frame, a little after the delay is posted.
        repeat(31) { looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(100, bar.progress)
        assertEquals(FunnyVideoAndClick::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun theAppsBaseContextUnwrapsToAnotherContext() {
        val app = RuntimeEnvironment.getApplication()
        // Fails if the base context is the application object itself.
        assertNotSame(app, app.baseContext)
    }
}
