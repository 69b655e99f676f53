/*
 * Holds a transfer's start and finish names and its route parts.
 */
package ru.alneria.sdk.routing

data class PublicTransportTransfer(
    val startPointName: String,
    val finishPointName: String,
    val routeParts: List<PublicRoutePart>
) {
    companion object
}
