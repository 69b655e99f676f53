package api

import com.obsazo.taxi.rides.core.data.data.city.CityResponse
import com.obsazo.taxi.rides.core.data.data.city.NearCitiesResponse
import retrofit2.http.FormUrlEncoded as Endpoint
import retrofit2.http.Tag as ErrorPolicy
import retrofit2.http.FieldMap
import retrofit2.http.POST as HttpPath
import app.network.model.ActionRequestOptions

interface NearCitiesApi {

    @Endpoint
    @HttpPath("nearcities")
    suspend fun fetchNearCities(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): NearCitiesResponse

    @Endpoint
    @HttpPath("getcities")
    suspend fun fetchCities(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): CityResponse

    /**
     * Returns nothing; failure handling comes only from the retryOnError policy.
     */
    @Endpoint
    @HttpPath("safetylog")
    suspend fun logSafetyEvent(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>,
        @ErrorPolicy retryOnError: ActionRequestOptions
    )
}
