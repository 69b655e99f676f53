/*
 * Declares a Retrofit call that posts the given map as a form-encoded body to the relative "start"
 * endpoint.
 */
package ride.start

import com.obsazo.taxi.rides.core.network.entity.StartResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StartApi {

    @FormUrlEncoded
    @POST("start")
    suspend fun start(@FieldMap bodyParams: Map<String, String>): StartResponse
}
