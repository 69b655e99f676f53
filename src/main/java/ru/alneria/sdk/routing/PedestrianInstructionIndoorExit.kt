/*
 * A fieldless marker whose instances all compare equal and share one hash taken from the class
 * object.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionIndoorExit internal constructor() {
    override fun equals(other: Any?): Boolean =
        other is PedestrianInstructionIndoorExit

    override fun hashCode(): Int =
        this::class.java.hashCode()

    override fun toString(): String =
        "PedestrianInstructionIndoorExit()"

    companion object
}
