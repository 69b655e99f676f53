/*
 * Deserializable status string from the network, converted by its companion into the domain
 * StatusData.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.StatusData
import kotlinx.serialization.Serializable

@Serializable
data class StatusDataRaw(
    val status: String? = null
) {
    companion object {
        /**
         * Unlike RateDataRaw.asEntity, a null input still yields a StatusData, because raw?.status
         * hands null to Status.of.
         */
        fun asEntity(raw: StatusDataRaw?): StatusData {
            return StatusData(
                StatusData.Status.of(raw?.status)
            )
        }
    }

}
