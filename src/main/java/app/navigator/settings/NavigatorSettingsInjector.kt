/*
 * Injection contract: a factory builds an injector from the app component, and that injector then
 * fills the navigator settings fragment.
 */
package app.navigator.settings

import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsFragment

interface NavigatorSettingsInjector {
    fun inject(fragment: NavigatorSettingsFragment)

    interface Factory {
        fun create(coreProvider: AppComponent): NavigatorSettingsInjector
    }
}
