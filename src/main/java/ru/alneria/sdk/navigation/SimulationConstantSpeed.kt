/*
 * Holds a fixed simulation speed for the constant-speed variant, defaulting to 0.0.
 */
package ru.alneria.sdk.navigation

data class SimulationConstantSpeed(val speed: Double = 0.0) {    companion object {
}
}
