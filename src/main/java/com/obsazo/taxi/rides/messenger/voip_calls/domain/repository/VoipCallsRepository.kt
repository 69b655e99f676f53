/*
 * Defines the call operations the domain layer relies on, as RxJava types. Nothing here runs until
 * a caller subscribes, and implementations decide the transport. A call starts with makeCall, and
 * its returned CallData supplies the callId the other operations take.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.domain.repository

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallEndMetaData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.QualityIssueData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.StatusData

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Operations keyed by callId return Completable; only makeCall and getOtherUserStatus produce a
 * value.
 */
interface VoipCallsRepository {
    /**
     * Only module is required. userId, orderId and jwtPayload are nullable, so callers may omit
     * any of them.
     */
    fun makeCall(module: String, userId: Long?, orderId: Long?, jwtPayload: String?): Single<CallData>
    /**
     * Takes a non-null login, while VoipCallData.melbevexLogin is nullable, so callers must check
     * for null before calling.
     */
    fun returnLogin(melbevexLogin: String): Completable
    fun start(callId: Long): Completable
    fun ready(callId: Long): Completable
    fun busy(callId: Long): Completable
    /**
     * status is free text and meta is nullable, so an end can be reported without metadata.
     */
    fun endCall(callId: Long, status: String, meta: CallEndMetaData?): Completable
    fun getOtherUserStatus(callId: Long): Single<StatusData>
    /**
     * thumbsScore and starsScore are both nullable, so a rating may carry either score or neither,
     * with isReviewSkipped flagging a skip.
     */
    fun rateCall(
        callId: Long,
        reviewType: ReviewType,
        isReviewSkipped: Boolean,
        thumbsScore: Boolean?,
        starsScore: Int?
    ): Completable

    fun sendQualityIssues(callId: Long, qualityIssues: List<QualityIssueData>): Completable
}
