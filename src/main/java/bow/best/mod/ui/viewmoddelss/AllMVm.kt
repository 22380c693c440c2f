/*
 * Runs DAO reads and writes as coroutines on Dispatchers.IO and publishes the full mod list to the
 * shared LiveDataObjects.allMods. It uses postValue because the work runs off the main thread.
 */
package bow.best.mod.ui.viewmoddelss

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import bow.best.mod.app.mdatabaseic.DtabaseOperations
import bow.best.mod.app.mdatabaseic.ModEntetiesDB
import bow.best.mod.app.utils.App
import bow.best.mod.ui.alarmods.LiveDataObjects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AllMVm(application: Application) : AndroidViewModel(application), CoroutineScope {


    /**
     * Throws at construction if dbInstance is still null.
     */
    private var database: ModEntetiesDB = App.getAppSingletonInstance().dbInstance
    private var modDao: DtabaseOperations? = database.modDao()


    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO


    fun queryAllMods() = launch {
        // If modDao is null, the safe call posts null to allMods.
        LiveDataObjects.allMods.postValue(modDao?.queryAll())
    }

    /**
     * modId is the row id and favorite the new flag. The whole list is re-queried afterwards.
     */
    fun updateQuery(modId: Int, favorite: Boolean) = launch {
        val modItem = modDao?.queryById(modId.toLong())
        modItem?.mdItemavoriteFlag = favorite
        modDao?.updateInDb(modItem)
        LiveDataObjects.allMods.postValue(modDao?.queryAll())
    }

}
