/*
 * Fills the mod database from a bundled JSON asset on first launch. The asset is read and parsed
 * on the calling thread. Insertion then runs in a coroutine on Dispatchers.IO, and the resulting
 * rows are published through LiveDataObjects.allMods.
 */
package bow.best.mod.ui.splash

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import bow.best.mod.app.mdatabaseic.DtabaseOperations
import bow.best.mod.app.mdatabaseic.JsonModContainer
import bow.best.mod.app.mdatabaseic.ModEntetiesDB
import bow.best.mod.app.mdatabaseic.ModItemEntity
import bow.best.mod.app.utils.App
import bow.best.mod.ui.alarmods.LiveDataObjects

import com.google.gson.Gson

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlackPants(application: Application) : AndroidViewModel(application), CoroutineScope {

    private val modDatabase: ModEntetiesDB = App.getAppSingletonInstance().getDbInstance()
    private var modDao: DtabaseOperations? = modDatabase.modDao()

    /**
     * Every coroutine launched from this scope runs on the IO dispatcher, so the DAO calls below
     * stay off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO



    fun initDbFromAssets() {
        // The file read and the Gson parse are synchronous, so a caller on the main thread waits
        // for them.
        val jsonStr = getApplication<Application>().assets.open("electron.json")
            .bufferedReader().use {
                it.readText()
            }
        val modItemsHolder: JsonModContainer? = Gson().fromJson(jsonStr, JsonModContainer::class.java)

        launch {

            // Fill the database from the bundled JSON only when it is still empty
            if (modDao?.queryAll()?.size == 0) {
                modItemsHolder?.fmdbf_list?.forEachIndexed { index, value ->

                    val modItemEntity = ModItemEntity()
                    // The list position becomes the row index. A list of three entries gives
                    // indices 0, 1 and 2.
                    modItemEntity.databaseIndex = index.toLong()
                    modItemEntity.modItemName = value.fmdbft3
                    modItemEntity.modItemDescription = value.fmdbfd4
                    modItemEntity.mdItemavoriteFlag = false
                    modItemEntity.modItemImageSource = value.fmdbfi1
                    modItemEntity.modItemFilePath = value.fmdbff2
                    modDao?.addToDb(modItemEntity)
                }
                // postValue is needed because this runs on an IO thread; observers receive the
                // full table after all inserts.
                LiveDataObjects.allMods.postValue(modDao?.queryAll())
            }
        }
    }
}
