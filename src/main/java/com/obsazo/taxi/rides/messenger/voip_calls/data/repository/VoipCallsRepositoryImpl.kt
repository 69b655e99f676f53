/*
 * Turns each VoIP call operation into a VoipCallsApi request, adding the current user's context to
 * every call, with no state of its own beyond the injected api and user store. Domain arguments
 * that carry structure, such as end metadata and quality issues, pass through the Raw types'
 * asRequest and are sent as one JSON string built with kotlinx Json. Completable results come back
 * from the api unchanged, while the two Single results are mapped from the raw response to domain
 * entities through the Raw types' asEntity. User data is read when a method is called rather than
 * at construction, so each request uses whatever profile is current at that moment.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.repository

import com.obsazo.taxi.rides.core.data.UserProfileStore as User
import com.obsazo.taxi.rides.core.data.authToken
import com.obsazo.taxi.rides.core.data.city
import com.obsazo.taxi.rides.core.data.getPhone
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.MelbevexException
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.VoipCallsApi
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.CallDataRaw
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.CallEndMetaDataRaw
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.QualityIssueDataRaw
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.StatusDataRaw
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallEndMetaData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.QualityIssueData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.StatusData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import logging.Logger
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.obsazo.taxi.rides.messenger.voip_calls.data.repository.languageTag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale

/**
 * Every request carries the current user's context: city id, locale, phone and token are fetched
 * from user on each call, as the VoipCallsApi declares them.
 */
class VoipCallsRepositoryImpl(
    private val voipCallsApi: VoipCallsApi,
    private val user: User,
) : VoipCallsRepository {

    /**
     * For every method here, a missing current place gives a null city id, so the cid query is
     * left out of the request.
     */
    override fun busy(callId: Long): Completable {
        // The log line runs as soon as busy() is called, not when the returned Completable is
        // subscribed, so it is written even if the request is never subscribed.
        Logger.withTag("Messenger").log("can't accept incoming call, busy")
        return voipCallsApi.busy(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            callId = callId,
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        )
    }

    /**
     * The status string is forwarded unchanged. A null meta is passed to the api as null, and any
     * other value becomes a single JSON object string built with the default Json configuration.
     */
    override fun endCall(callId: Long, status: String, meta: CallEndMetaData?): Completable {
        return voipCallsApi.end(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            callId = callId,
            status = status,
            meta = meta?.let { Json.encodeToString(CallEndMetaDataRaw.asRequest(it)) },
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        )
    }

    override fun getOtherUserStatus(callId: Long): Single<StatusData> {
        return voipCallsApi.getStatus(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            callId = callId,
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        ).map {
            // Only the first item is used. A missing response, missing items or an empty list
            // fails the Single with MelbevexException instead of emitting a value.
            it.response
                ?.items
                ?.firstOrNull()
                ?.let(StatusDataRaw::asEntity)
                ?: throw MelbevexException("'getStatus' request returned null")
        }
    }

    /**
     * Unlike the city id, a null userId or orderId is sent as the string "null", while a null
     * jwtPayload is passed through as null.
     */
    override fun makeCall(module: String, userId: Long?, orderId: Long?, jwtPayload: String?): Single<CallData> {
        return voipCallsApi.makeCall(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            module = module,
            orderId = orderId.toString(),
            toUserId = userId.toString(),
            jwtPayload = jwtPayload,
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        ).map {
            // Same rule as getOtherUserStatus: only the first item is used, and an absent or empty
            // result fails the Single with MelbevexException.
            it.response
                ?.items
                ?.firstOrNull()
                ?.let(CallDataRaw::asEntity)
                ?: throw MelbevexException("'makeCall' request returned null")
        }
    }

    /**
     * The skip flag outweighs both scores. For example, isReviewSkipped = false, thumbsScore =
     * true and starsScore = 4 send stars "4" and thumbs "plus". With isReviewSkipped = true, stars
     * and thumbs are both null whatever scores are given. The type parameter is
     * reviewType.toString() in lower case.
     */
    override fun rateCall(
        callId: Long,
        reviewType: ReviewType,
        isReviewSkipped: Boolean,
        thumbsScore: Boolean?,
        starsScore: Int?
    ): Completable {
        return voipCallsApi.rateCall(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            callId = callId,
            type = reviewType.toString().lowercase(),
            stars = if (isReviewSkipped.not() && starsScore != null) starsScore.toString() else null,
            thumbs = when {
                // This branch is checked first, so a skipped review sends no thumbs even when
                // thumbsScore is set.
                isReviewSkipped -> null
                // A null thumbsScore matches neither comparison and falls to the else branch,
                // giving null.
                thumbsScore == true -> PARAM_PLUS
                thumbsScore == false -> PARAM_MINUS
                else -> null
            },
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        )
    }

    /**
     * Like busy, this logs when the method is called, before any subscription. The request itself
     * carries only the call id and the user context.
     */
    override fun ready(callId: Long): Completable {
        Logger.withTag("Messenger").log("ready to accept incoming call")
        return voipCallsApi.ready(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            callId = callId,
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        )
    }

    /**
     * This is the only request here that takes no call id. The login string is forwarded
     * unchanged.
     */
    override fun returnLogin(melbevexLogin: String): Completable {
        return voipCallsApi.returnLogin(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            melbevexLogin = melbevexLogin,
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        )
    }

    /**
     * Each entry is converted with asRequest and the whole list is sent as one JSON array string.
     * An empty list is still sent, as "[]".
     */
    override fun sendQualityIssues(callId: Long, qualityIssues: List<QualityIssueData>): Completable {
        return voipCallsApi.sendQualityIssues(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            callId = callId,
            qualityIssues = Json.encodeToString(
                qualityIssues.map(QualityIssueDataRaw::asRequest),
            ),
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        )
    }

    /**
     * Unlike busy and ready, start writes no log line. It otherwise builds the same request shape
     * from the call id and user context.
     */
    override fun start(callId: Long): Completable {
        return voipCallsApi.start(
            cityId = user.city?.id?.toString(),
            locale = Locale.getDefault().languageTag,
            callId = callId,
            phoneNumber = user.getPhone(),
            accessToken = user.authToken,
        )
    }

    /**
     * These are the only thumbs values rateCall ever sends. Any other case in rateCall sends null.
     */
    companion object {
        private const val PARAM_PLUS = "plus"
        private const val PARAM_MINUS = "minus"
    }
}
