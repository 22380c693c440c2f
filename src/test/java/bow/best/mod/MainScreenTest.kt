/*
 * Checks Darn's main screen. The list is filled from the shipped catalogue only while the database
 * is empty. The menu switches the ViewPager2 between the all and favourites pages, restyles its
 * buttons, and resets to the all page on stop and on back. Database contents are read and written
 * directly through the DAO.
 */
package bow.best.mod

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import bow.best.mod.app.mdatabaseic.ModItemEntity
import bow.best.mod.ui.alarmods.LiveDataObjects
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTestBase() {

    @Test
    fun firstRunFillsTheListFromTheCatalogueAndASecondLaunchAddsNothing() {
        val darn = launchDarn().get()
        assertEquals(catalogue, names(darn, R.id.list_mods))
        assertEquals("Deep caves lined with glowing crystals and hidden chests.",
            rows(darn, R.id.list_mods)[2].findViewById<TextView>(R.id.descriptionMod).text.toString())

        // A second Darn on the same database must leave the four rows as they are.
        launchDarn()
        assertEquals(catalogue, modsInDb().map { it.modItemName })
    }

    @Test
    fun aDatabaseThatHasModsIsNotFilledAgain() {
        val own = ModItemEntity().apply { databaseIndex = 7; modItemName = "Old name"; mdItemavoriteFlag = false }
        // A second insert under the same key replaces the row, as the DAO declares.
        onDao { addToDb(own); addToDb(own.apply { modItemName = "Own mod" }) }

        // Only the one row already stored shows, so the wait counts one row instead of four.
        val darn = launchDarn(rowsShown = 1).get()
        assertEquals(listOf("Own mod"), names(darn, R.id.list_mods))
        assertEquals(listOf("Own mod"), modsInDb().map { it.modItemName })
    }

    @Test
    fun menuSwitchesPagesAndHighlightsAndBackAndStopReturnToAll() {
        val controller = launchDarn()
        val darn = controller.get()
        val pager = darn.findViewById<ViewPager2>(R.id.viewPager)
        val allButton = darn.findViewById<View>(R.id.allMenuButton)
        val faveButton = darn.findViewById<View>(R.id.mListButtonFaved)
        val allText = darn.findViewById<TextView>(R.id.textviewAllButton)
        val faveText = darn.findViewById<TextView>(R.id.textOfFaved)
        val on = ContextCompat.getColor(darn, R.color.acquablueColor)
        val off = ContextCompat.getColor(darn, R.color.baseBlueCOlor)
        // Swiping is off, so pages change only through the menu and back.
        assertFalse(pager.isUserInputEnabled)

        faveButton.performClick()
        waitUntil("the favourites page shows") { pager.currentItem == 1 }
        // The active page's text takes acquablueColor and the other takes baseBlueCOlor; only the
        // active button gets the bordbuttmenu background.
        assertEquals(listOf(off, on), listOf(allText.currentTextColor, faveText.currentTextColor))
        assertNull(allButton.background)
        assertEquals(R.drawable.bordbuttmenu, shadowOf(faveButton.background).createdFromResId)

        darn.onBackPressed()
        waitUntil("the all page shows") { pager.currentItem == 0 }
        assertEquals(listOf(on, off), listOf(allText.currentTextColor, faveText.currentTextColor))
        assertNull(faveButton.background)
        assertEquals(R.drawable.bordbuttmenu, shadowOf(allButton.background).createdFromResId)

        faveButton.performClick()
        waitUntil("the favourites page shows") { pager.currentItem == 1 }
        // Stopping writes page 0 to viewPagerCurrentPage, and the restarted screen follows it back
        // to the all page.
        controller.pause().stop()
        assertEquals(0, LiveDataObjects.viewPagerCurrentPage.value)
        controller.restart().start().resume()
        waitUntil("the all page shows again") { pager.currentItem == 0 }

        // Back on the all page finishes the activity instead of switching pages.
        darn.onBackPressed()
        assertTrue(darn.isFinishing)
    }
}
