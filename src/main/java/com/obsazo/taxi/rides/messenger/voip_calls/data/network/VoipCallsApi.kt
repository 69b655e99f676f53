package com.obsazo.taxi.rides.messenger.voip_calls.data.network

import com.obsazo.taxi.rides.messenger.common.data.GenericResponse
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.MakeCallResponse
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.StatusResponse

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

import io.reactivex.rxjava3.core.Completable as b_2

/**
 * Every endpoint takes cid, locale, phone, token and v. v defaults to VOIP_API_VERSION, so callers
 * normally leave it out.
 */
interface VoipCallsApi {
    /**
     * Only this endpoint takes module, order_id, to_user_id and jwt_payload. module is the one
     * required value.
     */
    @o_2("call/make")
    @e_2
    fun makeCall(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @c_2("module") module: String,
        @c_2("order_id") orderId: String?,
        @c_2("to_user_id") toUserId: String?,
        @c_2("jwt_payload") jwtPayload: String?,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): io.reactivex.rxjava3.core.Single<GenericResponse<MakeCallResponse>>

    /**
     * start, ready and busy share the same parameters and differ only in path.
     */
    @o_2("call/start")
    @e_2
    fun start(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @c_2("call_id") callId: Long,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): b_2

    @o_2("call/ready")
    @e_2
    fun ready(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @c_2("call_id") callId: Long,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): b_2

    @o_2("call/busy")
    @e_2
    fun busy(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @c_2("call_id") callId: Long,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): b_2

    /**
     * type is required, while stars and thumbs are nullable strings.
     */
    @o_2("call/rate")
    @e_2
    fun rateCall(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @c_2("call_id") callId: Long,
        @c_2("type") type: String,
        @c_2("stars") stars: String?,
        @c_2("thumbs") thumbs: String?,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): b_2

    @o_2("call/status")
    @e_2
    fun getStatus(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @c_2("call_id") callId: Long,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): io.reactivex.rxjava3.core.Single<GenericResponse<StatusResponse>>

    /**
     * Here call_id carries the same annotation as cid and locale, unlike start, ready, busy, rate
     * and status. status is required and meta is optional.
     */
    @o_2("call/end")
    @e_2
    fun end(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @t_2("call_id") callId: Long,
        @c_2("status") status: String,
        @c_2("meta") meta: String?,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): b_2

    /**
     * This endpoint is keyed by melbevex_login instead of a call id.
     */
    @o_2("melbevex/user/return")
    @e_2
    fun returnLogin(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @c_2("melbevex_login") melbevexLogin: String,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): b_2

    /**
     * call_id is annotated like cid and locale here. The issues are sent as a single string, so
     * the caller must encode any structure.
     */
    @o_2("melbevex/quality-issues")
    @e_2
    fun sendQualityIssues(
        @t_2("cid") cityId: String?,
        @t_2("locale") locale: String?,
        @t_2("call_id") callId: Long,
        @c_2("quality_issues") qualityIssues: String,
        @c_2("phone") phoneNumber: String?,
        @c_2("token") accessToken: String?,
        @c_2("v") apiVersion: Int = VOIP_API_VERSION,
    ): b_2

    companion object {
        /**
         * Changing this value changes v for every request that relies on the default.
         */
        private const val VOIP_API_VERSION: Int = 1
    }
}
