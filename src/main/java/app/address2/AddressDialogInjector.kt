/*
 * Injects dependencies into an AddressDialogFragment; the nested Factory builds an injector from
 * the app component and the address selection provider, both required.
 */
package app.address2

import app.addressselection.AddressSelectionProvider
import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment

interface AddressDialogInjector {

    fun inject(target: AddressDialogFragment)

    interface Factory {
        fun create(coreProvider: AppComponent, addressDependenciesProvider: AddressSelectionProvider): AddressDialogInjector
    }
}
