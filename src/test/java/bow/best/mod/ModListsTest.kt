/*
 * Checks the two Darn lists. The star in each row flips that mod's favourite flag in the database
 * and in LiveDataObjects. The favourites page lists the starred mods, and tapping a row opens its
 * detail as pager page 2. Each tap is followed by waitForFavourites before the next, and the
 * cached faveMods and faveModsIds are checked to stay in step with the flags.
 */
package bow.best.mod

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import bow.best.mod.ui.alarmods.LiveDataObjects
import bow.best.mod.ui.alarmods.SimSimUMC
import bow.best.mod.ui.viewmoddelss.AllMVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ModListsTest : AppTestBase() {

    @Test
    fun allModsStarFlipsTheFavouriteAndARowOpensItsDetail() {
        val darn = launchDarn().get()
        waitUntil("the pictures load") {
            rows(darn, R.id.list_mods).all { it.findViewById<ImageView>(R.id.titleModImg).drawable != null }
        }

        star(darn, R.id.list_mods, 1).performClick()
        waitForFavourites(false, true, false, false)
        assertTrue(shows(star(darn, R.id.list_mods, 1), R.drawable.actfave))

        star(darn, R.id.list_mods, 1).performClick()
        waitForFavourites(false, false, false, false)
        assertTrue(shows(star(darn, R.id.list_mods, 1), R.drawable.disabfave))

        // The detail becomes page 2 with the menu bar gone, and origin page 0 records that it came
        // from the all list.
        val detail = openDetail(darn, R.id.list_mods, 2)
        assertEquals(2, darn.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(View.GONE, darn.findViewById<View>(R.id.linearLayout).visibility)
        assertEquals(0, LiveDataObjects.detailOriginPage.value)
        assertEquals("Crystal Caves", detail.findViewById<TextView>(R.id.nameMod).text.toString())
    }

    @Test
    fun favouritesListTheStarredModsAndTheirStarRemovesThem() {
        val darn = launchDarn().get()
        // One tap at a time: each tap's update posts the whole list, and a slower post could undo a newer one.
        star(darn, R.id.list_mods, 0).performClick()
        waitForFavourites(true, false, false, false)
        star(darn, R.id.list_mods, 3).performClick()
        waitForFavourites(true, false, false, true)

        darn.findViewById<View>(R.id.mListButtonFaved).performClick()
        waitUntil("favourites lists them") { names(darn, R.id.favorite_mods) == listOf("Forest Cabins", "Desert Tools") }
        assertTrue((0..1).all { shows(star(darn, R.id.favorite_mods, it), R.drawable.actfave) })

        // Unstarring here drops the row from favourites and clears its flag in the database.
        star(darn, R.id.favorite_mods, 0).performClick()
        waitUntil("mod 0 leaves the favourites") { names(darn, R.id.favorite_mods) == listOf("Desert Tools") }
        assertEquals(listOf(false, false, false, true), favouriteFlags())
    }

    @Test
    fun unstarringTheMiddleOfThreeFavouritesKeepsTheCachesAligned() {
        val darn = launchDarn().get()
        for (index in 0..2) {
            star(darn, R.id.list_mods, index).performClick()
            // After tapping index i the first i + 1 flags are set; at index 1 the wait is for
            // true, true, false, false.
            waitForFavourites(*BooleanArray(catalogue.size) { it <= index })
        }
        darn.findViewById<View>(R.id.mListButtonFaved).performClick()
        waitUntil("favourites lists three") { names(darn, R.id.favorite_mods).size == 3 }

        // Back to the all page, whose rows must be laid out before the star is tapped.
        darn.findViewById<View>(R.id.allMenuButton).performClick()
        waitUntil("the all page shows its rows") { rows(darn, R.id.list_mods).size == catalogue.size }
        star(darn, R.id.list_mods, 1).performClick()
        waitForFavourites(true, false, true, false)

        // Both caches drop the middle entry together, keeping ids 0 and 2 in the same order as the
        // mods.
        assertEquals(listOf(0L, 2L), LiveDataObjects.faveModsIds)
        assertEquals(listOf(0L, 2L), LiveDataObjects.faveMods.map { it.databaseIndex })
        darn.findViewById<View>(R.id.mListButtonFaved).performClick()
        waitUntil("favourites lists the other two") {
            names(darn, R.id.favorite_mods) == listOf("Forest Cabins", "Crystal Caves")
        }
    }

    @Test
    fun aModUnstarredThroughTheAllPagesUpdateLeavesTheFavourites() {
        val darn = launchDarn().get()
        star(darn, R.id.list_mods, 0).performClick()
        waitForFavourites(true, false, false, false)
        darn.findViewById<View>(R.id.mListButtonFaved).performClick()
        waitUntil("favourites lists it") { names(darn, R.id.favorite_mods) == listOf("Forest Cabins") }

        // ViewModelProvider on the all page's fragment returns the AllMVm instance that page
        // already holds, so this update goes through the page's own model without a tap.
        val allPage = darn.supportFragmentManager.fragments.first { it is SimSimUMC }
        ViewModelProvider(allPage)[AllMVm::class.java].updateQuery(0, false)
        waitForFavourites(false, false, false, false)
        // The favourites page empties as well, even though the update came from the all page.
        waitUntil("favourites is empty") { rows(darn, R.id.favorite_mods).isEmpty() }
    }
}
