/*
 * Declares, under @ComponentScope, one entry point each for the client and driver about-app
 * preference fragments, plus a nested Factory that builds the component from an AppComponent.
 */
package app.di.components

import app.di2.ComponentScope
import app.di2.AppComponent
import com.obsazo.taxi.rides.fragments.client.ClientAboutAppPreferenceFragment
import com.obsazo.taxi.rides.fragments.driver.DriverAboutAppPreferenceFragment

@ComponentScope
interface AboutAppComponent {
    fun injectClientAboutApp(target: ClientAboutAppPreferenceFragment)
    fun injectDriverAboutApp(target: DriverAboutAppPreferenceFragment)

    interface Factory {
        fun create(coreProvider: AppComponent): AboutAppComponent
    }
}
