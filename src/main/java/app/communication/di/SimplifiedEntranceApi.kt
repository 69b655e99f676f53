/*
 * Suspending Retrofit call that posts the map's entries as form fields to simplifiedentrance and
 * parses the body as SimplifiedEntranceResponse.
 */
package app.communication.di

import com.obsazo.taxi.rides.legacy.feature.auth.data.network.SimplifiedEntranceResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SimplifiedEntranceApi {
    @POST("simplifiedentrance")
    @FormUrlEncoded
    suspend fun simplifiedEntrance(@FieldMap bodyParams: Map<String, String>): SimplifiedEntranceResponse
}
