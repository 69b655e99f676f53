package ru.alneria.sdk.routing

/** Entry that attached to a route. */
data class UIntRouteLongEntry(
    val point: RoutePoint,
    /** Length of entry. */
    val length: RouteDistance,
    /** Value of entry. */
    val value: Int
) {

    /**
     * Unsigned 32-bit values arrive in a signed Int: 4294967295 reads as -1.
     */
    companion object
}
