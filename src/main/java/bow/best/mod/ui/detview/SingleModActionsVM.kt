/*
 * Copies a bundled mod asset into a Mods folder on external storage and sets an entity's favourite
 * flag in the database. copyModFileFromMemory picks the base directory by API level. It calls
 * createExtraDir to empty the folder and make sure it exists, then copyAsset streams the asset
 * into it. setFavourite runs on the IO dispatcher and republishes the whole list through
 * LiveDataObjects.allMods, so observers such as SimSimUMC refresh.
 */
package bow.best.mod.ui.detview

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Environment

import androidx.lifecycle.AndroidViewModel

import bow.best.mod.app.mdatabaseic.DtabaseOperations
import bow.best.mod.app.mdatabaseic.ModEntetiesDB
import bow.best.mod.app.utils.App
import bow.best.mod.ui.alarmods.LiveDataObjects

import java.io.File
import java.io.FileOutputStream

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SingleModActionsVM(application: Application) : AndroidViewModel(application), CoroutineScope {

    private var database: ModEntetiesDB = App.getAppSingletonInstance().dbInstance
    /**
     * Both come from the app-wide singleton, and because modDao is nullable, each DAO call below
     * is skipped when it is null.
     */
    private var modDao: DtabaseOperations? = database.modDao()

    /**
     * Every coroutine launched from this scope runs on the IO dispatcher, so the database calls in
     * setFavourite stay off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    fun copyModFileFromMemory(fileName: String?, activity: Activity?) {
        // On API 30 and above the Mods folder sits in the public Documents directory, and below
        // that in the root of external storage; createExtraDir makes the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            createExtraDir()
            val dirPath = storageDir.path + "/Mods/"
            copyAsset(fileName, dirPath, activity)
            return
        }
        val storageDir = Environment.getExternalStorageDirectory()
        createExtraDir()
        val dirPath = storageDir.path + "/Mods/"
        copyAsset(fileName, dirPath, activity)
    }

    // Empties the Mods directory and creates it if it is missing
    private fun createExtraDir(){
        // Only a NullPointerException from the clearing step is caught, and the folder is then
        // created if it is absent.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                val modsDirPath = storageDir.path + "/Mods/"
                rmDir(modsDirPath)
            } else {
                val storageDir = Environment.getExternalStorageDirectory()
                val modsDirPath = storageDir.path + "/Mods/"
                rmDir(modsDirPath)
            }
        }catch (exc:NullPointerException){
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            val f = File(storageDir.path, "Mods")
            if (!f.exists()){
                f.mkdir() }
        }else{
            val storageDir = Environment.getExternalStorageDirectory()
            val f = File(storageDir.path, "Mods")
            if (!f.exists()){
                f.mkdir() }
        }
    }

    private fun rmDir(dirPath : String){
        val dir = File(dirPath)
        // Deletes each direct entry of the directory, and a path that is not a directory is left
        // as it is.
        if (dir.isDirectory) {
            val children = dir.list()!!
            for (i in children.indices) {
                File(dir, children[i]).delete()
            }}
    }

    // Copies an asset from "biom/" into the given directory
    private fun copyAsset(fileName : String?, dirPath : String, activity: Activity?){
        val assets = activity?.assets

        try {
            // With a null name or no activity there is no input stream, so the copy loop below
            // ends at once.
            val inp = if (fileName != null && assets != null) {
                assets.open("biom/" + fileName)
            } else null
            val out = FileOutputStream(concatenate(dirPath, fileName))
            try {
                val buffer = ByteArray(1024)
                var read: Int? = 0
                // A null stream counts as -1 and ends the loop; for example, a 2500-byte asset is
                // written as 1024, 1024 and 452 bytes.
                while ((inp?.read(buffer).also { read = it } ?: -1) != -1) {
                    read?.let { out.write(buffer, 0, it) }
                }
                out.flush()
            } finally {
                // Both streams are closed even when a read or write throws.
                inp?.close()
                out.close()
            }
        } catch (exc: Exception) {
        }
    }

    private fun concatenate(dirPath : String, fileName : String?):String{
        return dirPath + fileName
    }

    /**
     * Returns the launched Job so callers can wait for the update or cancel it.
     */
    fun setFavourite(id: Long?, favorite: Boolean): Job = launch {

        val entity = id?.let { modDao?.queryById(it) }
        entity?.mdItemavoriteFlag = favorite
        modDao?.updateInDb(entity)

        // postValue is used because this runs on an IO thread, and observers of allMods get the
        // reloaded list on the main thread.
        LiveDataObjects.allMods.postValue(modDao?.queryAll())

    }


}
