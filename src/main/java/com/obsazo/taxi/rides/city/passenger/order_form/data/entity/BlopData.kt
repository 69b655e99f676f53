/*
 * Carries one map point with coordinates, text, a self flag and creation time.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to null defaults.
 */
@Serializable
data class BlopData(

    val id: Long? = null,
    val longitude: Double? = null,
    val latitude: Double? = null,
    val text: String? = null,
    val self: Boolean? = null,
    @SerialName("created_at")
    val createdAt: String? = null
)
