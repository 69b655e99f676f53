/*
 * Callback contract for address picking: implementers must handle selection, type choice, deletion
 * and editing. Reorder, favorite and remove have default bodies that drop the position and forward
 * the address to one of those handlers.
 */
package app.ride.map

import app.address.model.Address
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location

interface AddressSelectionListener {

    fun onAddressSelected(address: Address)
    fun onAddressTypeSelected(addressType: AddressType, selectedAddressLocation: Location?)
    fun onAddressDeleted(address: Address)
    /**
     * The position is ignored, and a reorder is handled as a plain selection of the address.
     */
    fun onAddressReordered(
        address: Address,
        @Suppress("UNUSED_PARAMETER") selectedPosition: Int?
    ) {
        onAddressSelected(address)
    }
    fun onAddressFavorited(
        address: Address,
        @Suppress("UNUSED_PARAMETER") selectedPosition: Int?
    ) {
        onAddressEdited(address)
    }
    fun onAddressEdited(address: Address)
    /**
     * The position is ignored, and removal is treated as deletion.
     */
    fun onAddressRemoved(
        address: Address,
        @Suppress("UNUSED_PARAMETER") selectedPosition: Int?
    ) {
        onAddressDeleted(address)
    }
}
