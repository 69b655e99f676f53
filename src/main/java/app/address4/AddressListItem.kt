package app.address4

/**
 * Sealed, so a when over its subclasses can be exhaustive.
 */
sealed class AddressListItem
