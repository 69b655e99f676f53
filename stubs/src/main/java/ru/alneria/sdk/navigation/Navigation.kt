// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the navigator's parts that the
// SDK's Kotlin code reaches through the navigation manager.
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.Map

/** A voice for spoken instructions. */
class NavigationVoice(nativePtr: Long) : NativeObject(nativePtr)

/** Picks one of the alternative routes. */
class AlternativeRouteSelector(nativePtr: Long) : NativeObject(nativePtr)

/** Maps the navigator draws its route and position on. */
class MapManager(nativePtr: Long) : NativeObject(nativePtr) {
    private val maps = mutableListOf<Map>()

    fun addMap(map: Map) {
        maps += map
    }

    fun removeMap(map: Map) {
        maps -= map
    }
}

/** One image of the lanes control with its width in lanes. */
data class LanesControlImage(val image: ru.alneria.sdk.map.Image?, val width: Int)
