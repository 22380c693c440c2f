/*
 * Holds three compile-time constants in a companion object, readable without an instance.
 */
package bow.best.mod.app.utils

class AppConstVAlues {

    companion object {
        const val KindOfSKu: String = "kriviyrih"
        const val OBJANIM_LIMIT = 100
        const val DELAYED_SPLASH = 3000
    }
}
