/*
 * Decodes one order type's options from JSON, nesting the payment, wish and auto-accept response
 * types.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderTypeInfoResponse(
    @SerialName("payment_info")
    val paymentInfoResponse: List<PaymentInfoResponse>? = null,
    @SerialName("wishes")
    val wishes: List<WishResponse>? = null,
    @SerialName("discount_order")
    val isDiscountOrder: Boolean? = null,
    @SerialName("bid_auto_accept")
    val autoAcceptResponse: AutoAcceptInfoResponse? = null
)
