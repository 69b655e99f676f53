package app.address.model

/**
 * One saved ride's addresses in route order (first the departure, last the destination), as the
 * favorites list keeps them.
 */
data class AddressGroup(
    val addresses: List<Address>
)
