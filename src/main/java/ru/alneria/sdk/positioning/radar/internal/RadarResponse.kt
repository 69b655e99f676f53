/*
 * Decoded radar reply; state and status code are required, while location and error become null
 * when the input omits them.
 */
package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class RadarResponse(
    val state: String,
    val statusCode: Int,
    val location: RadarLocation? = null,
    val error: RadarResponseErrorDetails? = null,
)
