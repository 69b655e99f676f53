/*
 * Converts repository and address models into the manual-location button state and into place-list
 * items.
 */
package app.location2

import app.address.model.Address
import app.common.emptyString
import app.places.LocationItem
import com.obsazo.taxi.rides.core.repository.entity.ManualLocationData

object ManualLocationMapper {
    /**
     * isEnable needs only a non-null status, while isActive needs the exact status "enabled"; the
     * address text comes from the first location, or is empty when there is none.
     */
    fun toViewState(data: ManualLocationData) = ButtonManualLocationViewState(
        isEnable = data.status != null,
        isActive = data.status == "enabled",
        text = data.text.orEmpty(),
        textAddressActive = data.locations.firstOrNull()?.address.orEmpty(),
    )

    fun toLocationItem(address: Address) = LocationItem(
        address = address.address,
        name = address.associatedLandingPoint,
        latitude = address.latitude,
        id = address.description ?: String.emptyString(),
        sourcePoint = "text_input",
    )
}
