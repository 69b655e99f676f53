/*
 * Declares, under @ComponentScope, entry points for the client and driver common-settings
 * fragments; unlike AboutAppComponent it has no nested Factory.
 */
package app.di.components

import app.di2.ComponentScope
import com.obsazo.taxi.rides.fragments.client.ultimateFragments.ClientCommonSettingsFragment
import com.obsazo.taxi.rides.fragments.driver.ultimateFragments.DriverCommonSettingsFragment

@ComponentScope
interface CommonSettingsComponent2 {
    fun injectClientCommonSettings(fragment: ClientCommonSettingsFragment)
    fun injectDriverCommonSettings(fragment: DriverCommonSettingsFragment)
}
