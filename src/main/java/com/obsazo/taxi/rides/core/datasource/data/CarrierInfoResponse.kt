/*
 * Serializable carrier details, every field a nullable string that defaults to null when its key
 * is missing.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key work_hours maps onto the workHours property.
 */
@Serializable
data class CarrierInfoResponse(
    val name: String? = null,
    val inn: String? = null,
    val ogrn: String? = null,
    val address: String? = null,
    @SerialName("work_hours") val workHours: String? = null
)
