/*
 * Crossroad maneuver data; every field except exitName has a default, such as STRAIGHT with angle
 * 0.
 */
package ru.alneria.sdk.routing

data class CarInstructionCrossroad(
    val direction: CarInstructionCrossroadDirection = CarInstructionCrossroadDirection.STRAIGHT,
    val turnAngle: Int = 0,
    val landmark: CarInstructionCrossroadLandmark = CarInstructionCrossroadLandmark.NONE,
    val exitName: String
) {
    companion object
}
