/*
 * Exposes native traffic data as two route attributes, durations and speed colors, each fetched
 * through a private external getter on every read.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class Traffic internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val durations: MillisecondsRouteAttribute get() = _durations()

    val speedColors: TrafficSpeedColorRouteLongAttribute get() = _speedColors()

    private external fun _durations(): MillisecondsRouteAttribute

    private external fun _speedColors(): TrafficSpeedColorRouteLongAttribute

    companion object {}
}
