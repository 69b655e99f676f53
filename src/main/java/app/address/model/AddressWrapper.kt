/*
 * Wraps an Address behind an interface, where map returns a new SimpleAddressWrapper around the
 * transformed address.
 */
package app.address.model

interface AddressWrapper {
    val address: Address

    class SimpleAddressWrapper(
        override val address: Address
    ) : AddressWrapper

    fun map(block: (Address) -> Address): AddressWrapper {
        return SimpleAddressWrapper(block.invoke(address))
    }
}
