/*
 * Represents a choice between a constant simulation speed and an automatic speed with over-speed.
 * The chosen value is stored with a variant index of 0 or 1. The public constructors set the index
 * from the argument type, and the is, as and match members all branch on that index. Equality and
 * hashing combine both fields.
 */
package ru.alneria.sdk.navigation

class SimulationSpeedMode private constructor(val value: Any, private val index: Byte) {
    constructor(speed: SimulationConstantSpeed) : this(speed, 0)
    constructor(overSpeed: SimulationAutoWithOverSpeed) : this(overSpeed, 1)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimulationSpeedMode) return false
        // Two modes are equal only when both the variant and the wrapped value match.
        return index == other.index && value == other.value
    }

    val isSpeed get() = index.toInt() == 0
    /**
     * Returns null for the other variant instead of failing the cast.
     */
    val asSpeed get() = if (index.toInt() == 0) value as SimulationConstantSpeed else null

    val isOverSpeed get() = index.toInt() == 1
    val asOverSpeed get() = if (index.toInt() == 1) value as SimulationAutoWithOverSpeed else null

    fun <T> match(
        speed: (value: SimulationConstantSpeed) -> T,
        overSpeed: (value: SimulationAutoWithOverSpeed) -> T
    ) =
        when (index.toInt()) {
            // The public constructors only ever set index 0 or 1, so these two branches cover
            // every instance they create.
            0 -> speed(value as SimulationConstantSpeed)
            1 -> overSpeed(value as SimulationAutoWithOverSpeed)
            else -> throw RuntimeException("Invalid variant index")
        }

    override fun hashCode(): Int {
        var result = index.toInt()
        // For example, variant 1 wrapping a value with hash h gives 31 + h.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Only the wrapped value is printed, so the variant shows through that value's own type
        // name.
        return "SimulationSpeedMode(${value})"
    }

    companion object {
    }
}
