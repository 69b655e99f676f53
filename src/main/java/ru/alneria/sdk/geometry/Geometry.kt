package ru.alneria.sdk.geometry

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect

/**
 * Базовый класс для геометрических типов.
 * Для определения конкретного типа объекта используйте свойство kind.
 */
public open class Geometry internal constructor(nativePtr: Long): NativeObject(nativePtr) {
    /**
     * Ограничивающий прямоугольник геометрии в географических координатах.
     */
    public val bounds: GeoRect
        get() = _bounds()

    /**
     * Тип геометрии.
     */
    public val kind: GeometryKind
        get() = _kind()

    /**
     * Крайняя северо-восточная точка геометрии в географических координатах.
     */
    public val maxPoint: GeoPoint
        get() = _maxPoint()

    /**
     * Крайняя юго-западная точка геометрии в географических координатах.
     */
    public val minPoint: GeoPoint
        get() = _minPoint()

    /**
     * Every property getter calls native code on each read, and nothing is cached here.
     */
    private external fun _bounds(): GeoRect

    /**
     * Check kind to find the concrete subclass, because the static type may be just Geometry.
     */
    private external fun _kind(): GeometryKind

    private external fun _maxPoint(): GeoPoint

    private external fun _minPoint(): GeoPoint

    /**
     * Вычисляет пересечение данной геометрии и переданной в качестве аргумента.
     */
    public external fun intersects(geometry: Geometry): Boolean

    public companion object
}
