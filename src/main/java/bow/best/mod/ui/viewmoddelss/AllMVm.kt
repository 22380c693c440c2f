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

/**
 * Coroutines run on Dispatchers.IO, so results go out with postValue.
 */
class AllMVm(hdu88d: Application) : AndroidViewModel(hdu88d), CoroutineScope {


    /**
     * Throws at construction if dbInstance2 is still null.
     */
    private var duuuDB: ModEntetiesDB = App.getAppSingletonInstance().dbInstance2!!
    private var dju38Dao: DtabaseOperations? = duuuDB.modDao()


    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO


    fun inQuery() = launch {
        LiveDataObjects.allMods.postValue(dju38Dao?.qeeryAll())
    }

    /**
     * p1 is the row id and p2 the new favourite flag. The whole list is re-queried afterwards.
     */
    fun updateQuery(p1: Int, p2: Boolean) = launch {
        var ein = dju38Dao?.queryById(p1.toLong())
        ein?.mdItemavoriteFlag = p2
        dju38Dao?.updateInDb(ein)
        LiveDataObjects.allMods.postValue(dju38Dao?.qeeryAll())
    }

}
