/*
 * Gives the indoor-entry instruction with its level id, which is a fresh LevelId() when omitted.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

data class PedestrianInstructionIndoorEnter internal constructor(val levelId: LevelId = LevelId()) {
    companion object {
    }
}
