/*
 * Deserializable rating data from the network, with both fields optional and defaulting to null
 * when absent, and a companion converter into the domain RateData.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.RateData
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RateDataRaw(

    val type: String? = null,

    @SerialName("after_seconds")
    val afterSeconds: Int? = null,

    ) {
    companion object {
        /**
         * A null input gives null rather than a RateData; otherwise type goes through
         * ReviewType.of and afterSeconds is passed on unchanged, even when null.
         */
        fun asEntity(raw: RateDataRaw?): RateData? {
            if (raw == null) {
                return null
            }
            return RateData(
                ReviewType.of(raw.type),
                raw.afterSeconds
            )
        }
    }
}
