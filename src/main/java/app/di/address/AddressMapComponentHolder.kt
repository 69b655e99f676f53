/*
 * Caches one address map component for the whole process. The first call to provide builds it, and
 * later calls return that same instance until reset clears it.
 */
package app.di.address

import app.addressselection.AddressSelectionFeature
import app.di2.AppComponent
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location

object AddressMapComponentHolder {

    private var component: AddressMapComponent? = null

    fun provide(
        coreProvider: AppComponent,
        addressType: AddressType,
        location: Location
    ): AddressMapComponent {
        // While a component exists, the address type and location passed to later calls are
        // ignored, so a new type or location needs reset first.
        if (component == null) {
            component = ChooseAddressMapComponent.factory().create(
                coreProvider = coreProvider,
                addressDependenciesProvider = AddressSelectionFeature.create(coreProvider),
                addressType = addressType,
                location = location,
            )
        }
        return requireNotNull(component)
    }

    fun reset() {
        component = null
    }
}
