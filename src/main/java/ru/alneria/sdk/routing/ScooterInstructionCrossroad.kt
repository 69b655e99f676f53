package ru.alneria.sdk.routing

/**
 * Landmark defaults to NONE, while maneuvers has no default and must be given.
 */
data class ScooterInstructionCrossroad(
    /**
     * Ориентир на перекрестке.
     */
    val landmark: ScooterInstructionCrossroadLandmark = ScooterInstructionCrossroadLandmark.NONE,
    /**
     * Список возможных маневров на перекрестке.
     */
    val maneuvers: List<ScooterInstructionCrossroadManeuver>
) {
    companion object
}
