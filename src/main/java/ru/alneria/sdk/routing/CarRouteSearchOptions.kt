/*
 * Car route search settings; by default only locked roads are avoided, with JAM search and no
 * excluded areas.
 */
package ru.alneria.sdk.routing

data class CarRouteSearchOptions(
    val avoidTollRoads: Boolean = false,
    val avoidUnpavedRoads: Boolean = false,
    val avoidFerries: Boolean = false,
    val avoidLockedRoads: Boolean = true,
    val routeSearchType: RouteSearchType = RouteSearchType.JAM,
    val excludedAreas: List<ExcludedArea> = emptyList()
) {
    companion object
}
