/*
 * Holds the over-speed amount for the automatic-speed simulation variant, defaulting to 0.0.
 */
package ru.alneria.sdk.navigation

data class SimulationAutoWithOverSpeed(val overSpeed: Double = 0.0) {    companion object {
}
}
