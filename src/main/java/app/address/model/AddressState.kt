/*
 * Models the stage an address entry is in as a sealed hierarchy, with every state holding an
 * AddressWrapper whose Address is exposed through address. Input, Edit and Confirmed wrap a given
 * address or wrapper. Blank holds one shared empty address at 0.0, 0.0. LandingPointSelected
 * builds its address from a chosen landing point.
 */
package app.address.model

import app.address.model.AddressWrapper.SimpleAddressWrapper
import app.common.emptyString

sealed class AddressState(
    val addressWrapper: AddressWrapper
) {
    /**
     * Read through the wrapper on every access, so it reflects whatever address that wrapper
     * currently returns.
     */
    val address: Address
        get() = addressWrapper.address

    class Input(
        addressWrapper: AddressWrapper
    ) : AddressState(addressWrapper) {
        constructor(address: Address) : this(SimpleAddressWrapper(address))
    }

    object Blank : AddressState(
        SimpleAddressWrapper(
            Address(
                address = String.emptyString(),
                latitude = 0.0,
                longitude = 0.0,
                description = null
            )
        )
    )

    class Edit(
        addressWrapper: AddressWrapper
    ) : AddressState(addressWrapper) {
        constructor(address: Address) : this(SimpleAddressWrapper(address))
    }

    class Confirmed(
        addressWrapper: AddressWrapper
    ) : AddressState(addressWrapper) {
        constructor(address: Address) : this(SimpleAddressWrapper(address))
    }

    /**
     * Copies the point's address text and coordinates, uses its fixedPointName as the description,
     * and keeps both the selected point and the whole list on the address.
     */
    class LandingPointSelected(
        selectedLandingPoint: LandingPoint,
        landingPoints: List<LandingPoint>
    ) : AddressState(
        SimpleAddressWrapper(
            Address(
                address = selectedLandingPoint.address,
                latitude = selectedLandingPoint.latitude,
                longitude = selectedLandingPoint.longitude,
                description = selectedLandingPoint.fixedPointName,
                associatedLandingPoint = selectedLandingPoint,
                landingPoints = landingPoints
            )
        )
    )
}
