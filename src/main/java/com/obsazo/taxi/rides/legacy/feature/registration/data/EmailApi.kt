package com.obsazo.taxi.rides.legacy.feature.registration.data

import com.obsazo.taxi.rides.core.data.data.email.EmailStatusResponse
import com.obsazo.taxi.rides.core.data.data.email.EmailVerifyScreenResponse
import app.network.model.CheckConnectionOnError
import retrofit2.http.FormUrlEncoded as Endpoint
import retrofit2.http.Tag as ErrorPolicy
import retrofit2.http.FieldMap
import retrofit2.http.POST as HttpPath

interface EmailApi {

    @Endpoint
    @HttpPath("email")
    suspend fun setEmail(
        @FieldMap bodyParams: Map<String, @JvmSuppressWildcards String>,
        @ErrorPolicy checkConnectionOnError: CheckConnectionOnError
    ): EmailStatusResponse

    @Endpoint
    @HttpPath("email/status")
    suspend fun emailStatus(
        @FieldMap bodyParams: Map<String, @JvmSuppressWildcards String>,
        @ErrorPolicy checkConnectionOnError: CheckConnectionOnError
    ): EmailStatusResponse

    @Endpoint
    @HttpPath("email/screen")
    suspend fun emailScreen(
        @FieldMap bodyParams: Map<String, @JvmSuppressWildcards String>,
        @ErrorPolicy checkConnectionOnError: CheckConnectionOnError
    ): EmailVerifyScreenResponse

}
