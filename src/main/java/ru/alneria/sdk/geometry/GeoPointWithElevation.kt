package ru.alneria.sdk.geometry

import ru.alneria.sdk.coordinates.Latitude
import ru.alneria.sdk.coordinates.Longitude

/**
 * Точка на поверхности Земли с возможностью указания ее высоты над уровнем моря.
 */
public data class GeoPointWithElevation(
    /**
     * @property latitude Широта.
     */
    public val latitude: Latitude,
    /**
     * @property longitude Долгота.
     */
    public val longitude: Longitude,
    /**
     * @property elevation Высота над уровнем моря.
     */
    public val elevation: Elevation = Elevation()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoPointWithElevation) return false
        // Elevation takes part in equality, so the same latitude and longitude at different
        // heights are different points.
        return latitude == other.latitude && 
            longitude == other.longitude && 
            elevation == other.elevation
    }

    /**
     * The hash uses the same three fields as equals, so equal points always hash alike.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + elevation.hashCode()
        return result
    }

    public companion object
}
