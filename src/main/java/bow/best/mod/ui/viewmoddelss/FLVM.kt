package bow.best.mod.ui.viewmoddelss

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import bow.best.mod.app.mdatabaseic.DtabaseOperations
import bow.best.mod.app.mdatabaseic.ModEntetiesDB
import bow.best.mod.app.mdatabaseic.ModItemEntity
import bow.best.mod.app.utils.App
import bow.best.mod.ui.alarmods.LiveDataObjects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class FLVM(appIsna: Application) : AndroidViewModel(appIsna), CoroutineScope {

    private var dbRef1: ModEntetiesDB = App.getAppSingletonInstance().dbInstance2!!
    private var mDaoRef2: DtabaseOperations? = dbRef1.modDao()
    private val faveModsLiveData: MutableLiveData<List<ModItemEntity>> = MutableLiveData()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun getFaveModsLiveData() = faveModsLiveData

    /**
     * Skips ids already in faveModsIds, so repeated calls add no duplicates, and drops cached rows
     * that are no longer favourites. The post sits inside the loop, so an empty query posts nothing.
     * Runs under the same lock as remFromFavesiTem, so the two never edit the lists at once.
     */
    fun queryModsList() = launch {
        synchronized(LiveDataObjects) {
            mDaoRef2?.qeeryAll()?.forEach {
                if (it?.mdItemavoriteFlag == true) {

                   if(!LiveDataObjects.faveModsIds.contains(it.databaseIndex)){
                       LiveDataObjects.faveModsIds.add(it.databaseIndex)
                       LiveDataObjects.faveMods.add(it)}

                } else if (LiveDataObjects.faveModsIds.contains(it.databaseIndex)) {
                    rmFromLD(LiveDataObjects.faveModsIds.indexOf(it.databaseIndex))
                }

                getFaveModsLiveData().postValue(LiveDataObjects.faveMods)
            }
        }
    }

    /**
     * p1 is the row id. p2 must be that row's index in faveMods, or removal throws.
     */
    fun remFromFavesiTem(p1: Long, p2: Int) = launch {
        synchronized(LiveDataObjects) {
            val item1 = mDaoRef2?.queryById(p1)
            item1?.mdItemavoriteFlag = false
            mDaoRef2?.updateInDb(item1)
            rmFromLD(p2)
            getFaveModsLiveData().postValue(LiveDataObjects.faveMods)
            LiveDataObjects.allMods.postValue(mDaoRef2?.qeeryAll())
        }
    }

    /**
     * Removes the same index from both lists, which must stay position-aligned.
     */
    private fun rmFromLD(p2: Int) {
        LiveDataObjects.faveMods.removeAt(p2)
        LiveDataObjects.faveModsIds.removeAt(p2)
    }

}
