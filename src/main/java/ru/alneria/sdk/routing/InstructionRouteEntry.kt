/*
 * Value object with read-only fields that pairs a route point with a route instruction.
 */
package ru.alneria.sdk.routing

data class InstructionRouteEntry(
    val point: RoutePoint,
    val value: RouteInstruction,
) {
    companion object {}
}
