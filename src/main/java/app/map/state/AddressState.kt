/*
 * Sealed base for address states; isAddressSelected is true only for AddressSelected.
 */
package app.map.state

sealed class AddressState {

    val isAddressSelected get() = this is AddressSelected
}
