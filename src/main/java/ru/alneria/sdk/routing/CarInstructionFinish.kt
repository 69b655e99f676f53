/*
 * Stateless finish instruction whose instances all compare equal to one another.
 */
package ru.alneria.sdk.routing

class CarInstructionFinish {
    override fun equals(other: Any?): Boolean {
        return other is CarInstructionFinish
    }

    override fun hashCode(): Int {
        // Class-based hash keeps the hash codes of equal instances identical.
        return CarInstructionFinish::class.java.hashCode()
    }

    override fun toString(): String {
        return "CarInstructionFinish()"
    }

    companion object
}
