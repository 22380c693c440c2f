package bow.best.mod

import android.os.Looper
import android.widget.TextView
import bow.best.mod.app.utils.App
import bow.best.mod.ui.userui.Darn
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun darnShowsList() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "bow.best.mod.com.squareup.picasso")
        val act = Robolectric.buildActivity(Darn::class.java).setup().visible().get()
        val list = act.findViewById<RecyclerView>(R.id.list_mods)
        val end = System.currentTimeMillis() + 10000
        while ((list?.childCount ?: 0) < 4 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        for (i in 0 until list.childCount) println((list.getChildAt(i).findViewById<TextView>(R.id.nameMod)).text)
        assertEquals(4, list.childCount)
    }
}
