package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

/** Collects one kind of radio data for a radar request. */
internal interface DataCollector<T> {
    /** The data seen so far, or null without the permissions or data. */
    fun collect(): T?

    fun hasPermissions(): Boolean

    fun requiredPermissions(): List<String>
}

/** The radio environment sent to the radar geolocation API. */
@Serializable
internal data class RadarRequest(
    val wifiAccessPoints: List<WifiAccessPoint>? = null,
    val mobileNetwork: MobileNetwork? = null,
)

/** The position the radar API found; accuracy in metres. */
@Serializable
internal data class RadarLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
)

/** The part of the string from [start] up to [end], clamped to its length; null when empty. */
internal fun String.safeSubstring(start: Int, end: Int = length): String? {
    val from = start.coerceIn(0, length)
    val to = end.coerceIn(from, length)
    return substring(from, to).takeIf { it.isNotEmpty() }
}
