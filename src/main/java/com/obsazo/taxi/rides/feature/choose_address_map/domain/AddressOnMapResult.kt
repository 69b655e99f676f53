package com.obsazo.taxi.rides.feature.choose_address_map.domain

import app.address.model.Address
import com.obsazo.taxi.rides.core.data.data.AddressType

/**
 * What the address-map flow posts under NavigationResultKey.ADDRESS_SELECTION: the picked address,
 * a request to type the address instead, or a close with nothing picked.
 */
sealed class AddressOnMapResult {
    abstract val type: AddressType

    val addressType: AddressType
        get() = type

    data class Selected(override val type: AddressType, val address: Address) : AddressOnMapResult()

    data class EditRequested(override val type: AddressType) : AddressOnMapResult()

    data class Cancelled(override val type: AddressType) : AddressOnMapResult()
}
