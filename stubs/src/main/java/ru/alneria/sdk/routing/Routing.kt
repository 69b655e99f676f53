// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): route variants and settlements the
// router returns (bicycle routes, settlements along a route).
package ru.alneria.sdk.routing

data class BicycleRouteSearchOptions(
    val avoidCarRoads: Boolean = false,
    val avoidStairways: Boolean = false,
    val avoidUnderpassesAndOverpasses: Boolean = false,
    val excludedAreas: List<ExcludedArea> = emptyList(),
)

data class BicycleBriefRouteInfo(val length: RouteDistance)

class BicycleInstructionStart

class BicycleInstructionFinish

data class BicycleInstructionCrossroad(val direction: CarInstructionCrossroadDirection = CarInstructionCrossroadDirection.STRAIGHT)

data class Settlement(val name: String)
