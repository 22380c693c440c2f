/*
 * Checks the detail page of a mod opened from a Darn list: its texts and favourite star, and the
 * way back to the page it came from. It also checks the download button's flow: storage
 * permission, copying the shipped asset into Documents/Mods, a timed label change, and opening the
 * copy. Permission requests are answered by hand through answerPermissionRequest. grantStorage
 * sets what the app sees when it checks the permission afterwards, so tests that grant before
 * launching skip the request entirely.
 */
package bow.best.mod

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import bow.best.mod.ui.alarmods.LiveDataObjects
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity

class DetailTest : AppTestBase() {

    /**
     * Order counts: answerPermissionRequest expects the app to ask for exactly these, read
     * permission first.
     */
    private val storage = listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)

    private val modsFolder get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Mods")

    private fun label(detail: View) = detail.findViewById<TextView>(R.id.btnDownloadText).text.toString()

    private fun grantStorage() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage.toTypedArray())

    /** Answers the app's pending permission request for both storage permissions, as the system does. */
    private fun answerPermissionRequest(activity: Activity, answer: Int) {
        val request = shadowOf(activity).nextStartedActivity
        val asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(storage, asked.toList())
        // Every permission asked for gets the same answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.size) { answer }))
    }

    @Test
    fun detailShowsTheModFlipsItsStarAndBackReturnsToItsOrigin() {
        val darn = launchDarn().get()
        val pager = darn.findViewById<ViewPager2>(R.id.viewPager)
        // Row 1 is Lantern Village in the catalogue order.
        var detail = openDetail(darn, R.id.list_mods, 1)
        val star = detail.findViewById<ImageView>(R.id.btnFavoriteDetailed)
        assertEquals("Lantern Village", detail.findViewById<TextView>(R.id.nameMod).text.toString())
        assertEquals("A small village lit by lanterns, with a market square and a well.",
            detail.findViewById<TextView>(R.id.descriptionMod).text.toString())
        assertTrue(shows(star, R.drawable.disabfave))
        waitUntil("the picture loads") { detail.findViewById<ImageView>(R.id.titleModImg).drawable != null }

        star.performClick()
        waitForFavourites(false, true, false, false)
        assertTrue(shows(star, R.drawable.actfave))

        // Back from the detail returns to page 0 and shows the menu bar again.
        detail.findViewById<View>(R.id.backFrDetaols).performClick()
        waitUntil("the all page shows") { pager.currentItem == 0 }
        assertEquals(View.VISIBLE, darn.findViewById<View>(R.id.linearLayout).visibility)

        darn.findViewById<View>(R.id.mListButtonFaved).performClick()
        waitUntil("favourites lists the mod") { names(darn, R.id.favorite_mods) == listOf("Lantern Village") }
        detail = openDetail(darn, R.id.favorite_mods, 0)
        // Opened from favourites, so the origin page is 1 and back lands there.
        assertEquals(1, LiveDataObjects.detailOriginPage.value)
        assertTrue(shows(detail.findViewById(R.id.btnFavoriteDetailed), R.drawable.actfave))
        detail.findViewById<View>(R.id.backFrDetaols).performClick()
        waitUntil("the favourites page shows") { pager.currentItem == 1 }
    }

    @Test
    fun downloadAsksForStorageCopiesTheModThenOpensItInTheGame() {
        val darn = launchDarn().get()
        val detail = openDetail(darn, R.id.list_mods, 0)
        val download = detail.findViewById<View>(R.id.btnDownload)

        // Without the permission the click only starts the request, so nothing is copied yet.
        download.performClick()
        assertTrue(modsFolder.list().isNullOrEmpty())
        // Granted before the answer arrives, so the app's check after the result passes and the
        // copy runs.
        grantStorage()
        answerPermissionRequest(darn, PERMISSION_GRANTED)
        val shipped = darn.assets.open("biom/forest_cabins.mod").use { it.readBytes() }
        assertArrayEquals(shipped, File(modsFolder, "forest_cabins.mod").readBytes())
        assertEquals(darn.getString(R.string.junlodoiid), label(detail))
        // The label changes from junlodoiid to djtr6c only after three seconds of main-looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(darn.getString(R.string.djtr6c), label(detail))

        // Once the file exists, the click opens it with ACTION_VIEW instead of copying again, and
        // the label becomes judownld.
        download.performClick()
        val import = shadowOf(darn).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, import.action)
        assertTrue(import.dataString!!.endsWith("/Documents/Mods/forest_cabins.mod"))
        assertEquals(darn.getString(R.string.judownld), label(detail))
    }

    @Test
    fun leavingWithinThreeSecondsOfTheCopyStillSetsTheLabel() {
        grantStorage()
        val controller = launchDarn()
        val detail = openDetail(controller.get(), R.id.list_mods, 0)
        detail.findViewById<View>(R.id.btnDownload).performClick()

        // The screen is destroyed before the three seconds pass, yet the posted label change still
        // reaches the detached detail view.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(controller.get().getString(R.string.djtr6c), label(detail))
    }

    @Test
    fun withNoAppForTheModTheStorePageOpensInstead() {
        grantStorage()
        val app = RuntimeEnvironment.getApplication()
        // With checkActivities on, starting an intent that no registered activity resolves throws.
        // Only a browser for https links is registered, so opening the mod file fails and the app
        // falls back to its store page.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("web.browser", "web.browser.Browse")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val darn = launchDarn().get()
        val download = openDetail(darn, R.id.list_mods, 0).findViewById<View>(R.id.btnDownload)

        // The first click copies, since storage is already granted; the second tries to open the
        // copy.
        download.performClick()
        download.performClick()
        val store = shadowOf(darn).nextStartedActivity
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
    }

    @Test
    fun theModsFolderKeepsOnlyTheLatestCopy() {
        grantStorage()
        val darn = launchDarn().get()
        openDetail(darn, R.id.list_mods, 0).findViewById<View>(R.id.btnDownload).performClick()
        assertEquals(listOf("forest_cabins.mod"), modsFolder.list()!!.toList())

        // Back from the detail returns to the all page, whose rows must be laid out again before
        // the next tap.
        darn.onBackPressed()
        waitUntil("the all page shows its rows") { rows(darn, R.id.list_mods).size == catalogue.size }
        // Downloading Desert Tools removes the earlier Forest Cabins copy.
        openDetail(darn, R.id.list_mods, 3).findViewById<View>(R.id.btnDownload).performClick()
        assertEquals(listOf("desert_tools.mod"), modsFolder.list()!!.toList())
    }

    @Test
    fun aPlainDenialShowsTheRationaleNextTimeAndAPermanentOneTheSettingsDialog() {
        val darn = launchDarn().get()
        val download = openDetail(darn, R.id.list_mods, 0).findViewById<View>(R.id.btnDownload)
        fun rationale(shown: Boolean) = storage.forEach { shadowOf(darn.packageManager).setShouldShowRequestPermissionRationale(it, shown) }

        download.performClick()
        // Set after the request but before the denial, so the denial counts as plain and nothing
        // further is started.
        rationale(true)
        answerPermissionRequest(darn, PERMISSION_DENIED)
        assertNull(shadowOf(darn).nextStartedActivity)

        download.performClick()
        // The rationale dialog comes through posted main-looper work.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(darn.getString(R.string.extracted_permissiontext),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.dismiss()

        // A denial with no rationale to show counts as permanent, which leads to the settings
        // dialog's holder activity.
        rationale(false)
        download.performClick()
        answerPermissionRequest(darn, PERMISSION_DENIED)
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, shadowOf(darn).nextStartedActivity.component?.className)
    }
}
