/*
 * Declares a component, scoped with ComponentScope, that injects dependencies into the three
 * choose-address-on-map fragments: the flow host, the choose screen and the specify screen. Its
 * nested Factory ties each built component to one app component, one address-selection provider,
 * one address type and one starting location.
 */
package app.di.address

import app.addressselection.AddressSelectionProvider
import app.di2.AppComponent
import app.di2.ComponentScope
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.choose_address_map.ui.ChooseAddressOnMapFlowFragment
import com.obsazo.taxi.rides.feature.choose_address_map.ui.choose.ChooseAddressOnMapFragment
import com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.ChooseAddressOnMapSpecifyFragment

@ComponentScope
interface AddressMapComponent {
    fun injectFlowFragment(fragment: ChooseAddressOnMapFlowFragment)
    fun injectSpecifyFragment(fragment: ChooseAddressOnMapSpecifyFragment)
    fun injectChooseFragment(fragment: ChooseAddressOnMapFragment)

    interface Factory {
        fun create(
            coreProvider: AppComponent,
            addressDependenciesProvider: AddressSelectionProvider,
            addressType: AddressType,
            location: Location
        ): AddressMapComponent
    }
}
