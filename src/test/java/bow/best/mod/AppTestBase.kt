/*
 * Gives the UI tests their common footing. Before each test it empties the shared LiveDataObjects
 * state, and after it destroys every Darn screen the test launched. In between it offers polling
 * waits and lookups into the laid-out rows of a RecyclerView. Room and image loading run on other
 * threads, so every check that depends on them goes through waitUntil, which lets both the fake
 * main looper and real time advance. Row helpers index the list's attached child views, not
 * adapter positions.
 */
package bow.best.mod

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import bow.best.mod.app.mdatabaseic.DtabaseOperations
import bow.best.mod.app.mdatabaseic.ModItemEntity
import bow.best.mod.app.utils.App
import bow.best.mod.ui.alarmods.LiveDataObjects
import bow.best.mod.ui.detview.SingleModItemFragment
import bow.best.mod.ui.userui.Darn
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared steps: the app's shared state reset, waiting on its background work, and `Darn` opened. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    /** The names of the shipped catalogue, in its order. */
    val catalogue = listOf("Forest Cabins", "Lantern Village", "Crystal Caves", "Desert Tools")

    /**
     * Every controller that launchDarn creates, kept so that closeScreens can end the ones still
     * alive.
     */
    private val launched = mutableListOf<ActivityController<Darn>>()

    @Before
    fun resetSharedState() {
        // LiveDataObjects outlives a test in Robolectric's sandbox; a new App has a new, empty database.
        LiveDataObjects.allMods.value = emptyList()
        LiveDataObjects.viewPagerCurrentPage.value = 0
        LiveDataObjects.detailOriginPage.value = 0
        LiveDataObjects.faveMods.clear()
        LiveDataObjects.faveModsIds.clear()
    }

    /** Ends the screens a test opened, so that their observers of LiveDataObjects end too. */
    @After
    fun closeScreens() = launched.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    /**
     * Checks the condition first, so a condition that is already true costs no idling. Otherwise
     * each round runs 20 ms of the main looper's fake clock for posted UI work and sleeps 5 ms of
     * real time for other threads. It fails after 10 s of wall-clock time.
     */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting until $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Runs [work] on the app's DAO from the IO dispatcher, since Room refuses the main thread. */
    fun <T> onDao(work: DtabaseOperations.() -> T): T =
        runBlocking(Dispatchers.IO) { App.getAppSingletonInstance().dbInstance.modDao().work() }

    fun modsInDb(): List<ModItemEntity> = onDao { queryAll() }

    /**
     * Flags come in the order that queryAll returns the rows.
     */
    fun favouriteFlags() = modsInDb().map { it.mdItemavoriteFlag }

    /** Waits until the database holds these favourite flags and the app has posted them to its lists. */
    fun waitForFavourites(vararg flags: Boolean) = waitUntil("the favourites are ${flags.toList()}") {
        // Both sides must match, since the database write and the post to LiveDataObjects land at
        // different times. For example, waitForFavourites(false, true, false, false) waits until
        // only the second mod is starred in both.
        favouriteFlags() == flags.toList() && LiveDataObjects.allMods.value?.map { it.mdItemavoriteFlag } == flags.toList()
    }

    /** Opens `Darn` behind the subscription check, as a subscriber reaches it, once the list shows. */
    fun launchDarn(rowsShown: Int = catalogue.size): ActivityController<Darn> {
        // The host's part on a device: creating the manifest's provider, which Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "bow.best.mod.com.squareup.picasso")
        // Recorded before the wait, so the screen is still closed after a test whose wait times
        // out.
        val controller = Robolectric.buildActivity(Darn::class.java).setup().also { launched += it }
        waitUntil("the list shows $rowsShown rows") { rows(controller.get(), R.id.list_mods).size == rowsShown }
        return controller
    }

    fun names(activity: FragmentActivity, listId: Int) =
        rows(activity, listId).map { it.findViewById<TextView>(R.id.nameMod).text.toString() }

    fun star(activity: FragmentActivity, listId: Int, index: Int): ImageView =
        rows(activity, listId)[index].findViewById(R.id.favoriteMod)

    fun shows(image: ImageView, drawable: Int) = shadowOf(image.drawable).createdFromResId == drawable

    /** Taps row [index] of the list and returns the detail page it opens. */
    fun openDetail(activity: FragmentActivity, listId: Int, index: Int): View {
        rows(activity, listId)[index].performClick()
        waitUntil("the detail page shows") {
            activity.supportFragmentManager.fragments.any { it is SingleModItemFragment && it.view?.isShown == true }
        }
        return activity.supportFragmentManager.fragments.first { it is SingleModItemFragment }.requireView()
    }

    fun rows(activity: FragmentActivity, listId: Int): List<View> {
        // A list that is not yet inflated gives no rows, so waits keep polling instead of failing
        // on null.
        val list = activity.findViewById<RecyclerView>(listId) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }
}
