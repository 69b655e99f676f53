/*
 * Roundabout maneuver data; every field except exitName has a default, such as ENTRY.
 */
package ru.alneria.sdk.routing

data class CarInstructionRoundabout(
    val type: CarInstructionRoundaboutType = CarInstructionRoundaboutType.ENTRY,
    val turnAngle: Int = 0,
    val exitNumber: Int = 0,
    val exitName: String
) {
    companion object
}
