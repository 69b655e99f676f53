/*
 * Decodes a profile reply; orderForm stays null when the order_form_2020 key is absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetProfileResponse(
    @SerialName("order_form_2020") val orderForm: OrderFormResponse? = null,
)
