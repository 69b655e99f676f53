package ui.autocomplete.mapper

import address.model.AddressDivider
import address.model.AddressItem
import address.model.AddressListItem
import app.address.model.Address

/**
 * Turns found addresses into the rows of the address list: each address is a row titled with its
 * address line and subtitled with its description. An empty search gives one row with noResultsTitle.
 */
internal object AddressItemsMapper {
    fun map(noResultsTitle: String, addressList: List<Address>): List<AddressListItem> =
        if (addressList.isEmpty()) {
            listOf(AddressDivider(noResultsTitle))
        } else {
            addressList.map { AddressItem(title = it.address, subtitle = it.description, isFavorite = it.favorite) }
        }
}
