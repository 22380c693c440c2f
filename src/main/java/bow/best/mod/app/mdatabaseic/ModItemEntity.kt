/*
 * A Room row of mods_table: five nullable fields plus a primary key, with the favourite flag
 * starting false.
 */
package bow.best.mod.app.mdatabaseic

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mods_table")
class ModItemEntity {
    /**
     * Left at 0 before insert so that Room generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    var databaseIndex: Long = 0
    var modItemName: String? = null
    var modItemImageSource: String? = null
    var modItemFilePath: String? = null
    var modItemDescription: String? = null
    var mdItemavoriteFlag: Boolean? = false
}
