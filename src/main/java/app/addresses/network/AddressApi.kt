package app.addresses.network

import com.obsazo.taxi.rides.feature.address_selection.data.network.response.AddressesResponse
import com.obsazo.taxi.rides.feature.address_selection.data.network.response.GetLandingPointsResponse
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.QueryMap as u_2

/**
 * Each address search takes query and body parameters as separate string maps, so callers decide
 * which values go where.
 */
interface AddressApi {
    @e_2
    @o_2("autocomplete")
    suspend fun autocomplete(
        @u_2 queryParams: Map<String, String>,
        @d_2 bodyParams: Map<String, String>,
    ): AddressesResponse

    @e_2
    @o_2("getaddresses")
    suspend fun getAddresses(
        @u_2 queryParams: Map<String, String>,
        @d_2 bodyParams: Map<String, String>,
    ): AddressesResponse

    /**
     * Unlike the two calls above, this takes query parameters only.
     */
    @f_2("getpickuppoints")
    suspend fun getPickupPoints(
        @u_2 queryParams: Map<String, String>,
    ): GetLandingPointsResponse
}
