/*
 * Sealed base type, so every address list entry belongs to one closed set.
 */
package address.model

sealed class AddressListItem
