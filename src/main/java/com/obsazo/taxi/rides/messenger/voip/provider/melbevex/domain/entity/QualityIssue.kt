/*
 * Describes one call quality problem: its type, counts per severity, and optional peak latency and
 * packet loss. The last three fields are mutable.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity

data class QualityIssue(
    val type: Type,
    var count: Count = Count(),
    var maxLatency: Double? = null,
    var maxPacketLoss: Double? = null
) {

    data class Count(
        val critical: Int? = null,
        val major: Int? = null,
        val minor: Int? = null,
        val none: Int? = null
    )

    enum class Type {
        HIGH_MEDIA_LATENCY,
        ICE_DISCONNECTED,
        NO_AUDIO_RECEIVE,
        NO_AUDIO_SIGNAL,
        PACKET_LOSS;

        /**
         * Lowercases the name, so PACKET_LOSS prints as packet_loss.
         */
        override fun toString() = name.lowercase()
    }
}
