/*
 * Retrofit endpoints for city lookup and safety logging; each posts a form-encoded body built from
 * the string map, and the two fetches suspend until the reply is converted into its response type.
 */
package api

import com.obsazo.taxi.rides.core.data.data.city.CityResponse
import com.obsazo.taxi.rides.core.data.data.city.NearCitiesResponse
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Tag
import retrofit2.http.FieldMap
import retrofit2.http.POST
import app.network.model.ActionRequestOptions

interface NearCitiesApi {

    @FormUrlEncoded
    @POST("nearcities")
    suspend fun fetchNearCities(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): NearCitiesResponse

    @FormUrlEncoded
    @POST("getcities")
    suspend fun fetchCities(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): CityResponse

    @FormUrlEncoded
    @POST("safetylog")
    suspend fun logSafetyEvent(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>,
        @Tag retryOnError: ActionRequestOptions
    )
}
