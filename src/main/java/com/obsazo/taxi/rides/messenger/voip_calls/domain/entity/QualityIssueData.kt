/*
 * One quality issue type, with counts per severity and optional worst latency and packet loss.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.domain.entity

data class QualityIssueData(
    val type: String,
    val count: CountData,
    val maxLatency: Double?,
    val maxPacketLoss: Double?
) {
    data class CountData(
        val critical: Int?,
        val major: Int?,
        val minor: Int?,
        val none: Int?
    )
}
