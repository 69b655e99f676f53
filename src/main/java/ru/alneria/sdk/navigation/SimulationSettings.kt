/*
 * Exposes the simulation speed mode of a native object as a Kotlin property. Its getter and setter
 * each call straight into native code through external functions.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

class SimulationSettings(nativePtr: Long) : NativeObject(nativePtr) {
    var speedMode: SimulationSpeedMode
        get() {
            return _speedMode()
        }
        set(value) {
            _setSpeedMode(value)
        }

    private external fun _speedMode(): SimulationSpeedMode

    private external fun _setSpeedMode(mode: SimulationSpeedMode)

    companion object {
    }
}
