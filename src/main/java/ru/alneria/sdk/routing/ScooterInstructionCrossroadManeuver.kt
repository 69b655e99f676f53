/*
 * Describes one possible scooter maneuver at a crossroad; with no arguments, it means straight
 * ahead with a turn angle of 0.
 */
package ru.alneria.sdk.routing

data class ScooterInstructionCrossroadManeuver(
    /**
     * Поворот.
     */
    val direction: ScooterInstructionCrossroadManeuverDirection = ScooterInstructionCrossroadManeuverDirection.STRAIGHT,
    /**
     * Угол поворота.
     */
    val turnAngle: Int = 0
) {
    companion object
}
