/*
 * Holds a single north-up orientation flag for the map. Reads and writes go straight to native
 * functions on the wrapped object, and nothing is cached in Kotlin.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Управление ориентацией карты
 */
class MapLocationController internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Ориентировать ли карту на север
     */
    var mapToNorthOrientation: Boolean
        get() = _mapToNorthOrientation()
        set(enable) = _setMapToNorthOrientation(enable)

    private external fun _mapToNorthOrientation(): Boolean

    private external fun _setMapToNorthOrientation(enable: Boolean)

    companion object
}
