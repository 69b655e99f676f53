/*
 * Declares Retrofit endpoints for the registration email flow: three suspend form-encoded POST
 * calls, relative to the client's base URL. Each call sends the caller's map as form fields and
 * attaches a CheckConnectionOnError object to the request as a tag that OkHttp interceptors can
 * read.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.data

import com.obsazo.taxi.rides.core.data.data.email.EmailStatusResponse
import com.obsazo.taxi.rides.core.data.data.email.EmailVerifyScreenResponse
import app.network.model.CheckConnectionOnError
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Tag
import retrofit2.http.FieldMap
import retrofit2.http.POST

interface EmailApi {

    /**
     * Posts to "email" and returns the same EmailStatusResponse type as the status check.
     */
    @FormUrlEncoded
    @POST("email")
    suspend fun setEmail(
        @FieldMap bodyParams: Map<String, @JvmSuppressWildcards String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): EmailStatusResponse

    /**
     * Posts to "email/status" and returns an EmailStatusResponse.
     */
    @FormUrlEncoded
    @POST("email/status")
    suspend fun emailStatus(
        @FieldMap bodyParams: Map<String, @JvmSuppressWildcards String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): EmailStatusResponse

    /**
     * Posts to "email/screen" and returns an EmailVerifyScreenResponse.
     */
    @FormUrlEncoded
    @POST("email/screen")
    suspend fun emailScreen(
        @FieldMap bodyParams: Map<String, @JvmSuppressWildcards String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): EmailVerifyScreenResponse

}
