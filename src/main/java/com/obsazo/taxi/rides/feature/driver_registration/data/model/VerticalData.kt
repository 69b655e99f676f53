/*
 * One vertical with its status and deeplink; decoding fails if any of the three strings is
 * missing.
 */
package com.obsazo.taxi.rides.feature.driver_registration.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VerticalData(
	/** Вертикаль. */
	val vertical: String,
	/** Статус вертикали. */
	val status: String,
	/** Диплинк. */
	val deeplink: String
)
