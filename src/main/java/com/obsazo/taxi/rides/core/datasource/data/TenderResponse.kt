/*
 * Serializable tender record in which every field may be missing and default to null. The price is
 * read through a custom BigDecimal serializer, and the expiry is read from the expire_time key.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalSerializer
import java.math.BigDecimal

@Serializable
data class TenderResponse(
    val id: Long? = null,
    val status: String? = null,
    val etag: String? = null,
    @Serializable(with = BigDecimalSerializer::class)
    val price: BigDecimal? = null,
    @SerialName("expire_time") val expireTime: String? = null,
    val timeout: Int? = null,
)
