/*
 * Declares the Retrofit endpoints for the VoIP call lifecycle: creating a call, reporting start,
 * ready, busy and end, polling status, rating, returning a Melbevex login and sending quality
 * issues. Every request is a form-encoded POST. City id and locale go in the query string, and
 * phone, token and API version go in the form body. makeCall and getStatus return a Single with a
 * GenericResponse body. All the others return Completable, so callers only learn whether the
 * request succeeded.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network

import com.obsazo.taxi.rides.messenger.common.data.GenericResponse
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.MakeCallResponse
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.StatusResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Completable

interface VoipCallsApi {
    /**
     * This is the only request without a call id. The call is described by module, order and
     * target user, and the response returns a MakeCallResponse.
     */
    @POST("call/make")
    @FormUrlEncoded
    fun makeCall(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("module") module: String,
        @Field("order_id") orderId: String?,
        @Field("to_user_id") toUserId: String?,
        @Field("jwt_payload") jwtPayload: String?,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): io.reactivex.rxjava3.core.Single<GenericResponse<MakeCallResponse>>

    /**
     * start, ready and busy take the same parameters and differ only in path, so a call id
     * obtained from makeCall can be reported to each of them.
     */
    @POST("call/start")
    @FormUrlEncoded
    fun start(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("call_id") callId: Long,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): Completable

    @POST("call/ready")
    @FormUrlEncoded
    fun ready(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("call_id") callId: Long,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): Completable

    @POST("call/busy")
    @FormUrlEncoded
    fun busy(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("call_id") callId: Long,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): Completable

    /**
     * type is required, while stars and thumbs are nullable. Retrofit leaves out a form field
     * whose value is null, so a rating can send either score or both.
     */
    @POST("call/rate")
    @FormUrlEncoded
    fun rateCall(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("call_id") callId: Long,
        @Field("type") type: String,
        @Field("stars") stars: String?,
        @Field("thumbs") thumbs: String?,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): Completable

    /**
     * Unlike the other call-id endpoints, this one returns a body, StatusResponse, wrapped in
     * GenericResponse.
     */
    @POST("call/status")
    @FormUrlEncoded
    fun getStatus(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("call_id") callId: Long,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): io.reactivex.rxjava3.core.Single<GenericResponse<StatusResponse>>

    /**
     * Unlike start, ready, busy, rate and status, this endpoint sends call_id as a query
     * parameter, while status and meta travel in the form body.
     */
    @POST("call/end")
    @FormUrlEncoded
    fun end(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Query("call_id") callId: Long,
        @Field("status") status: String,
        @Field("meta") meta: String?,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): Completable

    /**
     * This endpoint is keyed by melbevex_login instead of a call id.
     */
    @POST("melbevex/user/return")
    @FormUrlEncoded
    fun returnLogin(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Field("melbevex_login") melbevexLogin: String,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): Completable

    /**
     * Like end, this sends call_id in the query string. The quality issues are passed as one
     * pre-built string field.
     */
    @POST("melbevex/quality-issues")
    @FormUrlEncoded
    fun sendQualityIssues(
        @Query("cid") cityId: String?,
        @Query("locale") locale: String?,
        @Query("call_id") callId: Long,
        @Field("quality_issues") qualityIssues: String,
        @Field("phone") phoneNumber: String?,
        @Field("token") accessToken: String?,
        @Field("v") apiVersion: Int = VOIP_API_VERSION,
    ): Completable

    companion object {
        /**
         * Every method uses this as the default for its v field, so requests send version 1 unless
         * a caller passes a different value.
         */
        private const val VOIP_API_VERSION: Int = 1
    }
}
