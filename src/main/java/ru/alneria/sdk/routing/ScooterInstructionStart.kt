/*
 * Carries no fields, so all instances compare equal and share one class-based hash code, making
 * them interchangeable as map keys.
 */
package ru.alneria.sdk.routing

class ScooterInstructionStart {
    override fun equals(other: Any?): Boolean {
        return other is ScooterInstructionStart
    }

    override fun hashCode(): Int {
        return this::class.java.hashCode()
    }

    override fun toString(): String {
        return "ScooterInstructionStart()"
    }

    companion object {}
}
