/*
 * Network form of a call quality issue, with companion asRequest functions that copy a domain
 * QualityIssueData and its nested counts into this serializable shape field by field.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.QualityIssueData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON with missing keys still decodes.
 */
@Serializable
data class QualityIssueDataRaw(
    val type: String? = null,
    val count: CountDataRaw? = null,
    @SerialName("max_latency")
    val maxLatency: Double? = null,
    @SerialName("max_packet_loss")
    val maxPacketLoss: Double? = null,
) {
    @Serializable
    data class CountDataRaw(
        val critical: Int? = null,
        val major: Int? = null,
        val minor: Int? = null,
        val none: Int? = null,
    ) {
        companion object {
            /**
             * A null entity gives a CountDataRaw with all four fields null, not a null object.
             */
            fun asRequest(entity: QualityIssueData.CountData?): CountDataRaw {
                return CountDataRaw(
                    critical = entity?.critical,
                    major = entity?.major,
                    minor = entity?.minor,
                    none = entity?.none,
                )
            }
        }
    }

    companion object {
        /**
         * Because the nested call always returns an object, count is never null here, even when
         * entity or its count is null.
         */
        fun asRequest(entity: QualityIssueData?): QualityIssueDataRaw {
            return QualityIssueDataRaw(
                type = entity?.type,
                count = CountDataRaw.asRequest(entity?.count),
                maxLatency = entity?.maxLatency,
                maxPacketLoss = entity?.maxPacketLoss,
            )
        }
    }
}
