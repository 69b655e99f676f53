/*
 * Holds one address entry's title, optional subtitle and favorite flag.
 */
package address.model

internal data class AddressItem(
    val title: String,
    val subtitle: String?,
    val isFavorite: Boolean,
) : AddressListItem()
