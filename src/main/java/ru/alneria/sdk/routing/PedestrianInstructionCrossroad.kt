/*
 * Describes a pedestrian crossroad as a landmark, NONE by default, plus a maneuver list that has
 * no default and must be supplied.
 */
package ru.alneria.sdk.routing

data class PedestrianInstructionCrossroad internal constructor(val landmark: PedestrianInstructionCrossroadLandmark = PedestrianInstructionCrossroadLandmark.NONE, val maneuvers: List<PedestrianInstructionCrossroadManeuver>) {
    companion object {
    }
}
