/*
 * Immutable options whose defaults enable indoor paths, avoid neither stairways nor
 * under/overpasses, and exclude no areas.
 */
package ru.alneria.sdk.routing

/** Pedestrian route search customization */
data class PedestrianRouteSearchOptions(val avoidStairways: Boolean = false, val avoidUnderpassesAndOverpasses: Boolean = false, val useIndoor: Boolean = true, val excludedAreas: List<ExcludedArea> = emptyList()) {
    companion object
}
