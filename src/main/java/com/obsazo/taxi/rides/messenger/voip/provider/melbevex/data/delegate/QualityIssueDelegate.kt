/*
 * Turns call-quality callbacks from the SDK into one running record per issue type. Each callback
 * finds or creates the record for its type, raises the counter for the reported level, and for
 * latency or packet loss keeps the largest value seen. getIssues hands out a copy of the list, and
 * clear empties it.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.QualityIssue
import com.melbevex.sdk.call.IAudioStream as AudioStream
import com.melbevex.sdk.call.ICall as Call
import com.melbevex.sdk.call.IEndpoint as Endpoint
import com.melbevex.sdk.call.QualityIssueLevel as QualityLevel
import com.melbevex.sdk.call.IQualityIssueListener as QualityListener
import kotlin.math.max

class QualityIssueDelegate : QualityListener {

    /**
     * Holds at most one QualityIssue per type, in order of first report.
     */
    private val issues: MutableList<QualityIssue> = mutableListOf()

    private fun getOrCreateIssueAndProcess(type: QualityIssue.Type, block: (QualityIssue) -> Unit) {
        // A new issue is added before block runs, so block's changes land on the stored instance.
        val issue = issues.firstOrNull { c -> c.type == type }
            ?: QualityIssue(type).also { c -> issues.add(c) }
        block(issue)
    }

    /**
     * A null counter means that level was never seen, so the first hit sets 1 instead of
     * incrementing (major null, then 1, then 2). Count is copied rather than changed, so callers
     * must assign the result back.
     */
    internal fun incCounts(count: QualityIssue.Count, level: QualityLevel): QualityIssue.Count {
        return when (level) {
            QualityLevel.CRITICAL -> count.copy(critical = count.critical?.inc() ?: 1)
            QualityLevel.MAJOR -> count.copy(major = count.major?.inc() ?: 1)
            QualityLevel.MINOR -> count.copy(minor = count.minor?.inc() ?: 1)
            QualityLevel.NONE -> count.copy(none = count.none?.inc() ?: 1)
        }
    }

    override fun onHighMediaLatency(call: Call, level: QualityLevel, latency: Double) {
        getOrCreateIssueAndProcess(QualityIssue.Type.HIGH_MEDIA_LATENCY) { issue ->
            issue.maxLatency = max(issue.maxLatency ?: 0.0, latency)
            issue.count = incCounts(issue.count, level)
        }
    }

    override fun onIceDisconnected(call: Call, level: QualityLevel) {
        getOrCreateIssueAndProcess(QualityIssue.Type.ICE_DISCONNECTED) { issue ->
            issue.count = incCounts(issue.count, level)
        }
    }

    override fun onNoAudioReceive(
        call: Call,
        level: QualityLevel,
        audioStream: AudioStream,
        endpoint: Endpoint
    ) {
        getOrCreateIssueAndProcess(QualityIssue.Type.NO_AUDIO_RECEIVE) { issue ->
            issue.count = incCounts(issue.count, level)
        }
    }

    override fun onNoAudioSignal(call: Call, level: QualityLevel) {
        getOrCreateIssueAndProcess(QualityIssue.Type.NO_AUDIO_SIGNAL) { issue ->
            issue.count = incCounts(issue.count, level)
        }
    }

    override fun onPacketLoss(call: Call, level: QualityLevel, packetLoss: Double) {
        getOrCreateIssueAndProcess(QualityIssue.Type.PACKET_LOSS) { issue ->
            issue.maxPacketLoss = max(issue.maxPacketLoss ?: 0.0, packetLoss)
            issue.count = incCounts(issue.count, level)
        }
    }

    fun clear() {
        issues.clear()
    }

    // Returns a snapshot copy of the collected issues
    fun getIssues(): List<QualityIssue> {
        return issues.toList()
    }

    companion object {
        const val PARAM_SEND_QUALITY_ISSUES = "send_quality_issues"
        const val VALUE_AGGREGATE_ISSUES = "aggregate_with_count_and_max"
    }
}
