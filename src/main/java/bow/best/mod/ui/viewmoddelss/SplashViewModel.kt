/*
 * An empty view model tied to the application, holding no state.
 */
package bow.best.mod.ui.viewmoddelss

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class SplashViewModel(application: Application) : AndroidViewModel(application)
