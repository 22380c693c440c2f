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

class FLVM(application: Application) : AndroidViewModel(application), CoroutineScope {

    private var database: ModEntetiesDB = App.getAppSingletonInstance().dbInstance
    private var modDao: DtabaseOperations? = database.modDao()
    private val faveModsLiveData: MutableLiveData<List<ModItemEntity>> = MutableLiveData()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun getFaveModsLiveData() = faveModsLiveData

    /**
     * Skips ids already in faveModsIds, so repeated calls add no duplicates, and drops cached rows
     * that are no longer favourites. The post sits inside the loop, so an empty query posts nothing.
     * Runs under the same lock as removeFromFaves, so the two never edit the lists at once.
     */
    fun queryModsList() = launch {
        synchronized(LiveDataObjects) {
            modDao?.queryAll()?.forEach {
                if (it?.mdItemavoriteFlag == true) {

                   if(!LiveDataObjects.faveModsIds.contains(it.databaseIndex)){
                       LiveDataObjects.faveModsIds.add(it.databaseIndex)
                       LiveDataObjects.faveMods.add(it)}

                } else {
                    val cachedIndex = LiveDataObjects.faveModsIds.indexOf(it.databaseIndex)
                    if (cachedIndex >= 0) removeFromFaveLists(cachedIndex)
                }

                getFaveModsLiveData().postValue(LiveDataObjects.faveMods)
            }
        }
    }

    /**
     * modId is the row id. position must be that row's index in faveMods, or removal throws.
     */
    fun removeFromFaves(modId: Long, position: Int) = launch {
        synchronized(LiveDataObjects) {
            val modItem = modDao?.queryById(modId)
            modItem?.mdItemavoriteFlag = false
            modDao?.updateInDb(modItem)
            removeFromFaveLists(position)
            getFaveModsLiveData().postValue(LiveDataObjects.faveMods)
            LiveDataObjects.allMods.postValue(modDao?.queryAll())
        }
    }

    /**
     * Removes the same index from both lists, which must stay position-aligned.
     */
    private fun removeFromFaveLists(position: Int) {
        LiveDataObjects.faveMods.removeAt(position)
        LiveDataObjects.faveModsIds.removeAt(position)
    }

}
