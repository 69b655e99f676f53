/*
 * Stateless start instruction whose instances all compare equal to one another.
 */
package ru.alneria.sdk.routing

class CarInstructionStart {
    override fun equals(other: Any?): Boolean {
        return other is CarInstructionStart
    }

    override fun hashCode(): Int {
        // Class-based hash keeps the hash codes of equal instances identical.
        return CarInstructionStart::class.java.hashCode()
    }

    override fun toString(): String {
        return "CarInstructionStart()"
    }

    companion object
}
