// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): frame rates, the parking layer
// model and route geometry for the camera.
package ru.alneria.sdk.map

import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.routing.GeoPointRouteAttribute

data class Fps(val value: Int)

/** Switches the parking layer of a map on and off. */
class ParkingControlModel(private val map: Map) : NativeObject(0L) {
    private val enabled = MutableStatefulChannel(true)
    private val visible = MutableStatefulChannel(false)

    fun isEnabledChannel(): StatefulChannel<Boolean> = enabled

    fun isVisibleChannel(): StatefulChannel<Boolean> = visible

    fun toggleParkingsVisibility() {
        visible.value = !visible.value
    }
}

/** The geometry of a route line for the map. */
fun toMapGeometry(geometry: GeoPointRouteAttribute): Geometry = Geometry(0L)
