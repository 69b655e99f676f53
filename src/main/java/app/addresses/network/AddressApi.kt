/*
 * Declares a Retrofit service for address lookups. The autocomplete and getaddresses calls are
 * form-encoded POSTs that send one map as URL query parameters and another as form fields, and
 * both parse an AddressesResponse. The getpickuppoints call is a GET that takes query parameters
 * only.
 */
package app.addresses.network

import com.obsazo.taxi.rides.feature.address_selection.data.network.response.AddressesResponse
import com.obsazo.taxi.rides.feature.address_selection.data.network.response.GetLandingPointsResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AddressApi {
    @FormUrlEncoded
    @POST("autocomplete")
    suspend fun autocomplete(
        @QueryMap queryParams: Map<String, String>,
        @FieldMap bodyParams: Map<String, String>,
    ): AddressesResponse

    @FormUrlEncoded
    @POST("getaddresses")
    suspend fun getAddresses(
        @QueryMap queryParams: Map<String, String>,
        @FieldMap bodyParams: Map<String, String>,
    ): AddressesResponse

    /**
     * There is no field map here because Retrofit allows form fields only on form-encoded requests
     * such as the POSTs above.
     */
    @GET("getpickuppoints")
    suspend fun getPickupPoints(
        @QueryMap queryParams: Map<String, String>,
    ): GetLandingPointsResponse
}
