/*
 * Declares injection for the update screen fragment, with a factory that builds it from the
 * app-wide component.
 */
package feature.updatescreen.di

import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenFragment

interface UpdateScreenInjector {
    fun inject(updateScreenFragment: UpdateScreenFragment)


    interface Factory {
        fun create(coreProvider: AppComponent): UpdateScreenInjector
    }
}
