/*
 * Describes one crossroad maneuver: a direction, STRAIGHT by default, and an integer turn angle, 0
 * by default.
 */
package ru.alneria.sdk.routing

data class PedestrianInstructionCrossroadManeuver internal constructor(val direction: PedestrianInstructionCrossroadManeuverDirection = PedestrianInstructionCrossroadManeuverDirection.STRAIGHT, val turnAngle: Int = 0) {
    companion object {
    }
}
