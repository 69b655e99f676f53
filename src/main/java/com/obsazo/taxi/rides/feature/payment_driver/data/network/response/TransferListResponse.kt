/*
 * Decodes a JSON object into a list of transfers and the "last_id" value, each null when its key
 * is missing.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransferListResponse(
    val transfers: List<TransferData>? = null,
    @SerialName("last_id") val lastId: Long? = null
)
