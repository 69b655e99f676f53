/*
 * Value type; data-class equality compares point, length and Settlement value together.
 */
package ru.alneria.sdk.routing

/**
 * Attribute entry.
 */
data class SettlementRouteLongEntry(
    val point: RoutePoint,
    val length: RouteDistance,
    val value: Settlement,
) {
    companion object {}
}
