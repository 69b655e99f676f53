package address.model

/**
 * The row kinds of an address list; the ordinals serve as the adapter's view types.
 */
enum class AddressItemType {
    ADDRESS,
    DIVIDER,
    NO_RESULTS
}
