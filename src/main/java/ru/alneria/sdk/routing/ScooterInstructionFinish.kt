/*
 * Stateless marker: any two instances are equal, and hashing by class keeps equal instances' hash
 * codes matching.
 */
package ru.alneria.sdk.routing

class ScooterInstructionFinish {
    override fun equals(other: Any?): Boolean {
        return other is ScooterInstructionFinish
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    override fun toString(): String {
        return "ScooterInstructionFinish()"
    }

    companion object {}
}
