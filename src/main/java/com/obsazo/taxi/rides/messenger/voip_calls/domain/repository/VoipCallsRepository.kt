package com.obsazo.taxi.rides.messenger.voip_calls.domain.repository

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallEndMetaData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.QualityIssueData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.StatusData

import io.reactivex.rxjava3.core.Completable as CompletionTask
import io.reactivex.rxjava3.core.Single as ResultTask

/**
 * Operations keyed by callId return CompletionTask; only makeCall and getOtherUserStatus produce a
 * value.
 */
interface VoipCallsRepository {
    /**
     * Only module is required; userId, orderId and jwtPayload may each be null.
     */
    fun makeCall(module: String, userId: Long?, orderId: Long?, jwtPayload: String?): ResultTask<CallData>
    fun returnLogin(melbevexLogin: String): CompletionTask
    fun start(callId: Long): CompletionTask
    fun ready(callId: Long): CompletionTask
    fun busy(callId: Long): CompletionTask
    /**
     * meta is optional, so a call can end with only a status string.
     */
    fun endCall(callId: Long, status: String, meta: CallEndMetaData?): CompletionTask
    fun getOtherUserStatus(callId: Long): ResultTask<StatusData>
    /**
     * Both scores are nullable and nothing here requires either one to be set.
     */
    fun rateCall(
        callId: Long,
        reviewType: ReviewType,
        isReviewSkipped: Boolean,
        thumbsScore: Boolean?,
        starsScore: Int?
    ): CompletionTask

    fun sendQualityIssues(callId: Long, qualityIssues: List<QualityIssueData>): CompletionTask
}
