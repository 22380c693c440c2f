/*
 * Supplies a three-page ViewPager2, building a new fragment each time the pager asks for a
 * position.
 */
package bow.best.mod.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import bow.best.mod.ui.alarmods.SimSimUMC
import bow.best.mod.ui.detview.SingleModItemFragment
import bow.best.mod.ui.favview.FavListFrags

class ViewPagerSwitcher (fa:FragmentActivity) :
    FragmentStateAdapter(fa){

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Positions outside 0 to 2 fall back to SimSimUMC, although getItemCount limits the pager
        // to three pages.
        return when(position){
            0  -> SimSimUMC()
            1 -> FavListFrags()
            2 -> SingleModItemFragment()
            else -> SimSimUMC()
        }
    }
}
