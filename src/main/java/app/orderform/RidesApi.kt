package app.orderform

import com.obsazo.taxi.rides.core.data.data.city.NearCitiesResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The cities near a point, for the order form's destination (OrderFormRepository.fetchNearbyCities). */
interface RidesApi {
    @FormUrlEncoded
    @POST("nearcities")
    suspend fun getNearestCities(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): NearCitiesResponse
}
