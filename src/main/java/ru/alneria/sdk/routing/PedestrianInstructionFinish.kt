/*
 * Marks the pedestrian finish instruction and holds no fields, so any two instances are equal.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionFinish internal constructor() {
    override fun equals(other: Any?): Boolean {
        return other is PedestrianInstructionFinish
    }

    /**
     * Derives the hash from the class so that it agrees with equals for every instance.
     */
    override fun hashCode(): Int {
        return PedestrianInstructionFinish::class.java.hashCode()
    }

    override fun toString(): String {
        return "PedestrianInstructionFinish()"
    }

    companion object {
    }
}
