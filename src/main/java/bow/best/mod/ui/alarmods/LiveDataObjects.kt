/*
 * Holds state shared across the app's screens: the full mod list, the favourite ids and entities,
 * the current pager page, and the selected item and page behind the detail view.
 */
package bow.best.mod.ui.alarmods

import androidx.lifecycle.MutableLiveData

import bow.best.mod.app.mdatabaseic.ModItemEntity

class LiveDataObjects {
    companion object{
        val allMods = MutableLiveData<List<ModItemEntity>>()

        var faveModsIds : MutableList<Long> = mutableListOf()
        var faveMods : MutableList<ModItemEntity> = mutableListOf()

        val viewPagerCurrentPage = MutableLiveData<Int>(0)
        val detailOriginPage = MutableLiveData<Int>(0)
        val singleSelectedItem = MutableLiveData<ModItemEntity>()

        // Returns the pager to the page the detail view was opened from
        fun btnBack(){
            // Origin values other than 0 or 1, including null, leave the current page unchanged.
            if(detailOriginPage.value == 0) viewPagerCurrentPage.value = 0
            if(detailOriginPage.value == 1) viewPagerCurrentPage.value = 1
        }

    }

}
