/*
 * Point geometry created natively from either a GeoPoint or a GeoPointWithElevation. Each public
 * constructor calls the _constructor overload with the same argument type and passes the returned
 * pointer on.
 */
package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Геометрический примитив точки.
 */
public class PointGeometry internal constructor(nativePtr: Long): Geometry(nativePtr) {
    /**
     * Данные о точке.
     */
    public val point: PointGeometryData
        get() = _point()

    public constructor(point: GeoPoint): this(_constructor(point))
    /**
     * Overload resolution on the argument type selects the native _constructor that receives
     * elevation.
     */
    public constructor(point: GeoPointWithElevation): this(_constructor(point))

    private external fun _point(): PointGeometryData

    private companion object {
        @JvmStatic
        external fun _constructor(point: GeoPoint): Long
        @JvmStatic
        external fun _constructor(point: GeoPointWithElevation): Long
    }
}
