package address.model

/**
 * A section header in the address list, such as the title above the favourite addresses.
 */
data class AddressDivider(val text: String) : AddressListItem()
