/*
 * Response wrapper whose verticals key decodes into VerticalData entries by property name.
 */
package com.obsazo.taxi.rides.feature.driver_registration.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetVerticalsResponse(
	/** Список вертикалей. */
	val verticals: List<VerticalData>
)
