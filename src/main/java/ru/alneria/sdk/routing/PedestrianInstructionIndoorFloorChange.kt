/*
 * A value pairing a floor-change type with begin and end level ids, where every field has a
 * default.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

data class PedestrianInstructionIndoorFloorChange(val type: PedestrianInstructionIndoorFloorChangeType = PedestrianInstructionIndoorFloorChangeType.UNDEFINED, val beginId: LevelId = LevelId(), val endId: LevelId = LevelId()) {
    companion object
}
