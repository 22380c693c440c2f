/*
 * A plain holder for two nullable strings and a nullable list of JsonModItem.
 */
package bow.best.mod.app.mdatabaseic

import bow.best.mod.app.mdjsons.JsonModItem

class JsonModContainer {
    var fmdbf_j4: String? = null
    var fmdbf_te: String? = null
    var fmdbf_list: List<JsonModItem>? = null
}
