/*
 * Describes a payment option as a kotlinx-serializable data class that maps to and from JSON.
 */
package com.obsazo.taxi.rides.core.repository.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that leaves out any key still decodes. orderTypeId is
 * bound to the order_type_city_id key, not to its own name.
 */
@Serializable
data class PaymentRequest(
        val id: Int? = null,
        val method: String? = null,
        val provider: String? = null,
        val description: String? = null,
        @SerialName("description_short")
        val descriptionShort: String? = null,
        @SerialName("order_type_city_id")
        val orderTypeId: Long? = null
        )
