package com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.di

import app.addressselection.AddressSelectionProvider
import app.di2.AppComponent
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.autocomplite.DriverManualLocationAddressDialog
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.DriverManualLocationFragment

/**
 * The manual-location screen's component: built on the app's component and the address-selection
 * feature, it injects the map screen and its address-search dialog.
 */
interface ManualLocationComponent {
    fun inject(fragment: DriverManualLocationFragment)
    fun inject(dialog: DriverManualLocationAddressDialog)

    interface Factory {
        fun create(coreProvider: AppComponent, addressSelection: AddressSelectionProvider): ManualLocationComponent
    }
}
