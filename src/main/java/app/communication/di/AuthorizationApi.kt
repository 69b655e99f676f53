/*
 * Retrofit interface for the login request. Each map entry becomes one form-url-encoded field of a
 * POST to the relative "authorization" path, and the CheckConnectionOnError argument travels as
 * the OkHttp request tag rather than as a field.
 */
package app.communication.di

import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.legacy.feature.auth.data.network.AuthorizationResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Tag

interface AuthorizationApi {
    @FormUrlEncoded
    @POST("authorization")
    suspend fun authorize(
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    ): AuthorizationResponse
}
