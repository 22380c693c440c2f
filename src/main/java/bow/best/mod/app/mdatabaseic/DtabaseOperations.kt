/*
 * Room data-access interface for mods_table. It reads all rows ordered by databaseIndex or one row
 * by id, and it inserts (replacing on conflict), updates or deletes a ModItemEntity.
 */
package bow.best.mod.app.mdatabaseic

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface DtabaseOperations {

    @Query("SELECT * FROM mods_table ORDER BY databaseIndex ASC")
    fun queryAll(): List<ModItemEntity>

    /**
     * Returns null when no row has that databaseIndex.
     */
    @Query("SELECT * FROM mods_table WHERE databaseIndex = :mdId")
    fun queryById(mdId: Long): ModItemEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addToDb(modItem: ModItemEntity)

    @Update
    fun updateInDb(modItem: ModItemEntity?)

    @Delete
    fun takeAwayFromDb(modItem: ModItemEntity)

}
