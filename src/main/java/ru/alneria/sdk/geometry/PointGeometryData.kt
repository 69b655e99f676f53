package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Специальный тип для представления точки на карте
 *
 * Хранит значение типа [GeoPoint] или [GeoPointWithElevation].
 */
class PointGeometryData private constructor(val value: Any?, private val index: Byte) {

    /**
     * Tag 0 marks a GeoPoint and tag 1 a GeoPointWithElevation. The is-checks, getters, match and
     * equals all test these same numbers, so they must stay in step.
     */
    constructor(geoPoint: GeoPoint) : this(geoPoint, 0)

    constructor(geoPointWithElevation: GeoPointWithElevation) : this(geoPointWithElevation, 1)

    companion object;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointGeometryData) return false

        // The tag is compared as well as the value, so equality needs both the same variant and
        // equal contents.
        return index == other.index && value == other.value
    }

    /**
     * Значение точки в виде [GeoPoint]
     *
     * @return [GeoPoint], если хранится значение этого типа, в противном случае - null
     */
    fun getAsGeoPoint(): GeoPoint? {
        // The tag is checked before the cast, so asking for the other variant returns null instead
        // of throwing ClassCastException.
        return if (index.toInt() == 0) value as GeoPoint? else null
    }

    /**
     *  вернуть значение точки в виде [GeoPointWithElevation]
     */
    fun getAsGeoPointWithElevation(): GeoPointWithElevation? {
        return if (index.toInt() == 1) value as GeoPointWithElevation? else null
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        // The tag is folded in first with the usual multiplier of 31, so the hash follows the same
        // tag-plus-value rule as equals.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * Return a boolean value indicating whether [value] contains a [GeoPoint] value
     */
    fun isGeoPoint(): Boolean {
        return index.toInt() == 0
    }

    /**
     * Return a boolean value indicating whether [value] contains a [GeoPointWithElevation] value
     */
    fun isGeoPointWithElevation(): Boolean {
        return index.toInt() == 1
    }

    /**
     * Call a matching closure based on the type of the contained [value].
     *
     * @param geoPoint              Code to run in case [value] contains a [GeoPoint] value
     * @param geoPointWithElevation Code to run in case [value] contains a [GeoPointWithElevation] value
     * @return The value that is returned by the invoked closure
     */
    fun <T> match(geoPoint: (GeoPoint) -> T, geoPointWithElevation: (GeoPointWithElevation) -> T): T {
        return if (index.toInt() == 0) {
            @Suppress("UNCHECKED_CAST")
            (geoPoint(value as GeoPoint))
        } else if (index.toInt() == 1) {
            geoPointWithElevation(value as GeoPointWithElevation)
        } else {
            // The public constructors only ever set 0 or 1, so this branch cannot be reached
            // through them.
            throw RuntimeException("Invalid variant index")
        }
    }

    override fun toString(): String {
        return "PointGeometryData($value)"
    }
}
