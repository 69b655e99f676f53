/*
 * Wraps a native polygon object; its contours are not cached in Kotlin but read back from native
 * code each time the property is accessed.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Полигон, заданный набором контуров.
 *
 * @param contours Контуры полигона
 */
class PolygonGeometry(nativePtr: Long) : Geometry(nativePtr) {
    /**
     * Native code builds the polygon from the contours and returns its pointer.
     */
    constructor(contours: List<List<GeoPoint>>) : this(_constructor(contours))

    /**
     * Контуры полигона
     */
    val contours: List<List<GeoPoint>>
        get() = _contours()

    private external fun _contours(): List<List<GeoPoint>>

    companion object {
        @JvmStatic
        @Suppress("FunctionName")
        private external fun _constructor(contours: List<List<GeoPoint>>): Long
    }
}
