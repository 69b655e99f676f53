/*
 * Wraps a native polyline object; its vertices are not held in Kotlin and are read from native
 * code each time points is accessed.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Полилиния - связная непрерывная кривая
 *
 * @param points Последовательность точек
 */
class PolylineGeometry(nativePtr: Long) : Geometry(nativePtr) {
    /**
     * Native code builds the polyline from the points and returns its pointer.
     */
    constructor(points: List<GeoPoint>) : this(_constructor(points))

    /**
     * Вершины полилинии
     */
    val points: List<GeoPoint>
        get() = _points()

    private external fun _points(): List<GeoPoint>

    companion object {
        @JvmStatic
        @Suppress("FunctionName")
        private external fun _constructor(points: List<GeoPoint>): Long
    }
}
