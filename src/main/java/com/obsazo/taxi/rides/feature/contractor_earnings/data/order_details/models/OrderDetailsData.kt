/*
 * Holds the decoded order details, reading the JSON key orderId into orderID.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.data.order_details.models

import com.obsazo.taxi.rides.feature.contractor_earnings.data.PriceItemData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only status has a default, so under default Json settings only a missing status key decodes to
 * null; missing title, geo or rideDetails keys fail decoding.
 */
@Serializable
internal data class OrderDetailsData(
    @SerialName("orderId")
    val orderID: String,
    val title: String?,
    val status: String? = null,
    val geo: OrderMapData?,
    val net: PriceItemData,
    val sections: List<SectionData>,
    val rideDetails: List<RideDetailData>?
)
