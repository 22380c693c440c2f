/*
 * A Room database at schema version 1 with one ModItemEntity table, reached through modDao.
 */
package bow.best.mod.app.mdatabaseic

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [ModItemEntity::class], version = 1)
abstract class ModEntetiesDB : RoomDatabase() {
    abstract fun modDao(): DtabaseOperations
}
