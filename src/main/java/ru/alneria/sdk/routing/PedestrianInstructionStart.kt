/*
 * A fieldless marker: any two instances are equal and hash alike, since the hash comes from the
 * class object.
 */
package ru.alneria.sdk.routing

class PedestrianInstructionStart internal constructor() {
    override fun equals(other: Any?): Boolean =
        other is PedestrianInstructionStart

    override fun hashCode(): Int =
        this::class.java.hashCode()

    override fun toString(): String =
        "PedestrianInstructionStart()"

    companion object
}
