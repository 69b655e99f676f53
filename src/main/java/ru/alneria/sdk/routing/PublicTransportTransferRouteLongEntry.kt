/*
 * An immutable entry pairing a route point and length with its transfer.
 */
package ru.alneria.sdk.routing

public data class PublicTransportTransferRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: PublicTransportTransfer,
) {
    public companion object
}
