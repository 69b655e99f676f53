/*
 * Sorts addresses into two headed sections: favourites first, then everything else, each after a
 * divider item that carries the caller's header text. Each Address is mapped once to an
 * AddressItem, and the list is split on its favourite flag. Input order is kept within each
 * section.
 */
package app.address3

import app.address.model.Address
import app.address4.AddressDivider
import app.address4.AddressItem
import app.address4.AddressListItem

/**
 * Генерирует секционированный список:
 * 1) Избранные адреса с заголовком [popularAddressesDividerText]
 * 2) Остальные результаты с заголовком [searchResultsDividerText]
 */
object AddressSectioner {

    private fun toDisplayItem(address: Address) =
        AddressItem(address.address, address.description, address.favorite)

    fun buildSections(
        popularAddressesDividerText: String,
        searchResultsDividerText: String,
        addressList: List<Address>
    ): MutableList<AddressListItem> {
        val result = mutableListOf<AddressListItem>()

        val allItems = addressList.map(::toDisplayItem)
        val favoriteItems = allItems.filter { it.isFavorite }
        val searchResultItems = allItems.filterNot { it.isFavorite }

        // A section with no entries gets no divider, so an empty input gives an empty list.
        if (favoriteItems.isNotEmpty()) {
            result.add(AddressDivider(popularAddressesDividerText))
            result.addAll(favoriteItems)
        }
        if (searchResultItems.isNotEmpty()) {
            result.add(AddressDivider(searchResultsDividerText))
            result.addAll(searchResultItems)
        }

        return result
    }
}
