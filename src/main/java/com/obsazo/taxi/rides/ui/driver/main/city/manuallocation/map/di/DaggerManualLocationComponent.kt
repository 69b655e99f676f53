/*
 * Builds the manual-location screen's objects by hand on top of the app component and the
 * address-selection feature. Each call to the factory's create makes a new component. That
 * component lazily makes one location repository and shares it with every manual-location view
 * model its provider builds. Each provider get() returns a new view model. The inject methods give
 * the map fragment and the address dialog providers rather than finished view models.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.di

import app.addressselection.AddressSelectionProvider
import app.addressselection2.AddressSelectionViewModel
import app.di2.AppComponent
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.autocomplite.DriverManualLocationAddressDialog
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.DriverManualLocationFragment
import com.obsazo.taxi.rides.ui.driver.main.city.manuallocation.map.ManualLocationViewModel
import javax.inject.Provider
import manuallocation.DefaultLocationRepository

/**
 * ManualLocationComponent as Dagger would build it: each Provider makes a new view model, the
 * repository is made once per component.
 */
class DaggerManualLocationComponent private constructor(
    private val coreProvider: AppComponent,
    private val addressSelection: AddressSelectionProvider
) : ManualLocationComponent {

    /**
     * Kotlin's default lazy is synchronized, so the repository is built once, on the first get()
     * of the manual-location provider, and the address dialog's provider never causes it to be
     * built.
     */
    private val locationRepository by lazy {
        DefaultLocationRepository(
            coreProvider.getUser(),
            coreProvider.getSettings2(),
            addressSelection.repository(),
            coreProvider.getLogger()
        )
    }

    private val manualLocationViewModelProvider = Provider {
        ManualLocationViewModel(locationRepository, coreProvider.getRouter2(), coreProvider.getSocketClient())
    }

    private val addressSelectionViewModelProvider = Provider {
        AddressSelectionViewModel(addressSelection.repository())
    }

    override fun inject(fragment: DriverManualLocationFragment) {
        // The fragment gets the provider rather than a view model, so no view model is built until
        // the fragment asks for one.
        fragment.router = coreProvider.getRouter2()
        fragment.viewModelProvider = manualLocationViewModelProvider
    }

    override fun inject(dialog: DriverManualLocationAddressDialog) {
        dialog.viewModelProvider = addressSelectionViewModelProvider
    }

    /**
     * Private, so callers can reach it only through factory().
     */
    private class Factory : ManualLocationComponent.Factory {
        override fun create(
            coreProvider: AppComponent,
            addressSelection: AddressSelectionProvider
        ): ManualLocationComponent = DaggerManualLocationComponent(coreProvider, addressSelection)
    }

    companion object {
        @JvmStatic
        fun factory(): ManualLocationComponent.Factory = Factory()
    }
}
