/*
 * A plain holder of seven nullable string fields, each null until assigned.
 */
package bow.best.mod.app.mdjsons

class JsonModItem {
    var fmdbfi1: String? = null

    var fmdbff2: String? = null

    var fmdbft3: String? = null

    var fmdbfd4: String? = null

    var fmdbf_5pj3n: String? = null

    var fmdbf_gfb8: String? = null

    var fmdbf_v8d: String? = null
}
