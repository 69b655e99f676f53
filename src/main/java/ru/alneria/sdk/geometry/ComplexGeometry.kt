/*
 * Geometry made of other geometries: the public constructor passes the list to native
 * _constructor, whose returned pointer feeds the internal constructor, and elements reads them
 * back natively.
 */
package ru.alneria.sdk.geometry

/**
 * Составная геометрия.
 */
public class ComplexGeometry internal constructor(nativePtr: Long): Geometry(nativePtr) {
    /**
     * Геометрии, входящие в составную геометрию.
     */
    public val elements: List<Geometry>
        get() = _elements()

    public constructor(geometries: List<Geometry>): this(_constructor(geometries))

    private external fun _elements(): List<Geometry>

    private companion object {
        @JvmStatic
        external fun _constructor(geometries: List<Geometry>): Long
    }
}
