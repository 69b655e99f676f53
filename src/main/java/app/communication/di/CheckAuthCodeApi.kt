/*
 * Suspending Retrofit call that form-encodes the map's entries as fields and posts them to
 * checkauthcode.
 */
package app.communication.di

import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.legacy.feature.auth.data.network.CheckAuthCodeResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Tag

interface CheckAuthCodeApi {
    @POST("checkauthcode")
    @FormUrlEncoded
    suspend fun checkAuthCode(
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): CheckAuthCodeResponse
}
