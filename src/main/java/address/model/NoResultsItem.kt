package address.model

/**
 * The single row an address list shows when a search finds nothing.
 */
object NoResultsItem : AddressListItem()
