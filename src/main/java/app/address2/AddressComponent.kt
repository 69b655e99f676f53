package app.address2

import app.addressselection.AddressSelectionProvider
import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment
import com.obsazo.taxi.rides.feature.autocomplete.ui.AutocompleteViewModel
import app.address4.AddressDialogParams

/**
 * The address dialog's component (AddressDialogInjector), as Dagger would build it: its view model
 * factory takes the dialog's params and reads the rest from the app and address-selection
 * components on each create.
 */
object AddressComponent {

    @JvmStatic
    fun builder(): Builder = Builder()

    class Builder internal constructor() {
        fun dependencies(
            coreProvider: AppComponent,
            addressDependenciesProvider: AddressSelectionProvider,
        ): AddressDialogInjector = ComponentImpl(checkNotNull(coreProvider), checkNotNull(addressDependenciesProvider))
    }

    private class ComponentImpl(
        private val coreProvider: AppComponent,
        private val addressDependenciesProvider: AddressSelectionProvider,
    ) : AddressDialogInjector {

        override fun inject(target: AddressDialogFragment) {
            target.viewModelProvider = object : AutocompleteViewModel.Factory {
                override fun create(params: AddressDialogParams) = AutocompleteViewModel(
                    params,
                    addressDependenciesProvider.repository(),
                    coreProvider.getSettings2(),
                    coreProvider.getUser(),
                )
            }
        }
    }
}
