/*
 * Forwards call-quality reports to the repository as a side effect of the action stream, without
 * emitting new actions. handle reacts only to SendQualityIssuesAction: it converts the action's
 * issues into repository data with mapQualityIssues, then starts the send and logs the result.
 * Every other action is ignored.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store.middleware

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.entity.QualityIssue
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.QualityIssueData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.SendQualityIssuesAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipAction
import app.store.BaseBinder as BaseMiddleware
import timber.log.Timber
import io.reactivex.rxjava3.kotlin.subscribeBy

class VoipAnalyticsMiddleware(
    private val voipCallsRepository: VoipCallsRepository,
) : BaseMiddleware<CallState, VoipAction>() {

    /**
     * Copies each issue field for field, turning the type into its string form and the
     * per-severity counts into CountData; an empty list maps to an empty list.
     */
    private fun mapQualityIssues(issues: List<QualityIssue>): List<QualityIssueData> =
        issues.map {
            QualityIssueData(
                type = it.type.toString(),
                count = QualityIssueData.CountData(
                    critical = it.count.critical,
                    major = it.count.major,
                    minor = it.count.minor,
                    none = it.count.none
                ),
                maxLatency = it.maxLatency,
                maxPacketLoss = it.maxPacketLoss
            )
        }

    override fun handle(action: VoipAction, state: CallState) {
        when (action) {
            is SendQualityIssuesAction -> {
                // With a null callId nothing is sent and nothing is logged; otherwise the id is
                // converted with toLong before the request.
                action.callId?.let { callId ->
                    voipCallsRepository.sendQualityIssues(
                        callId = callId.toLong(),
                        qualityIssues = mapQualityIssues(action.issues)
                    ).subscribeBy(
                        { Timber.tag("Messenger").e(it) },
                        {
                            Timber.tag("Messenger").d("call quality issues successful sent")
                        }
                    )
                }
            }
            else -> Unit
        }
    }
}
