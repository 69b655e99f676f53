/*
 * Declares Retrofit suspend endpoints used while a driver is on a route: view reports, on-the-way
 * locations, the conveyor setting, passenger reviews, feed filters, waypoints and the legal limit.
 * The form-encoded POSTs take a map and send one field per entry, while getFeedFilters and
 * getLegalLimit are GETs with no arguments. The only tag used is CheckConnectionOnError, which is
 * attached to the OkHttp request under its class.
 */
package app.api

import com.obsazo.taxi.rides.core.datasource.data.FeedFiltersResponse
import com.obsazo.taxi.rides.core.datasource.data.GetDriverOnTheWayResponse
import com.obsazo.taxi.rides.core.datasource.data.LegalLimitResponse
import com.obsazo.taxi.rides.core.datasource.data.SetConveyorResponse
import com.obsazo.taxi.rides.core.datasource.data.SetDriverOnTheWayResponse
import com.obsazo.taxi.rides.core.datasource.data.WaypointResponse
import app.network.model.CheckConnectionOnError
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

interface DriverRouteApi {

    /**
     * Nothing is returned, but a non-2xx status still throws, because Retrofit checks the status
     * before it discards the body.
     */
    @FormUrlEncoded
    @POST("sn-view")
    suspend fun reportSnView (
        @FieldMap bodyParams: Map<String, String>
    )

    @FormUrlEncoded
    @POST("getdriveronthewaylocations")
    suspend fun getDriverOnTheWayLocations (
        @FieldMap bodyParams: Map<String, String>
    ) : GetDriverOnTheWayResponse

    @FormUrlEncoded
    @POST("setconveyor")
    suspend fun setConveyor (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ) : SetConveyorResponse

    @FormUrlEncoded
    @POST("addreviewpassenger")
    suspend fun addReviewPassenger (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    )

    @GET("feed-filters")
    suspend fun getFeedFilters () : FeedFiltersResponse

    @FormUrlEncoded
    @POST("getwaypoints")
    suspend fun getWaypoints (
        @FieldMap bodyParams: Map<String, String>
    ) : WaypointResponse

    @FormUrlEncoded
    @POST("setdriveronthewaylocation")
    suspend fun setDriverOnTheWayLocation (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ) : SetDriverOnTheWayResponse

    /**
     * Sends a bare GET, and the reply is converted into LegalLimitResponse.
     */
    @GET("legal-limit")
    suspend fun getLegalLimit () : LegalLimitResponse
}
