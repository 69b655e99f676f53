/*
 * Declares Retrofit suspend endpoints for reading and writing driver location: the current
 * location, single updates, history batches and manual locations. getDriverLocation and
 * setLocation return Response wrappers, so their callers check the status instead of catching an
 * exception. The other calls throw on a non-2xx status.
 */
package app.api

import com.obsazo.taxi.rides.core.datasource.data.DriverLocationResponse
import com.obsazo.taxi.rides.core.datasource.data.GetManualLocationResponse
import com.obsazo.taxi.rides.core.datasource.data.HistoryLocationsRequest
import com.obsazo.taxi.rides.core.datasource.data.SetManualLocationResponse
import app.network.model.CacheResponseAtServer
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

interface LocationApi {

    @FormUrlEncoded
    @POST("getdriverlocation")
    suspend fun getDriverLocation (
        @FieldMap bodyParams: Map<String, String>,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
    ) : Response<DriverLocationResponse>

    @FormUrlEncoded
    @POST("setlocation")
    suspend fun setLocation (
        @FieldMap bodyParams: Map<String, String>,
    ) : Response<ResponseBody>

    /**
     * Sends a converted object body rather than form fields, so the encoding depends on the
     * converter factory of the Retrofit instance.
     */
    @POST("setlocationhistory")
    suspend fun setLocationHistory (
        @Body request: HistoryLocationsRequest,
    )

    @FormUrlEncoded
    @POST("setmanuallocation")
    suspend fun setManualLocation (
        @FieldMap bodyParams: Map<String, String>,
    ) : SetManualLocationResponse

    @GET("getmanuallocations")
    suspend fun getManualLocations () : GetManualLocationResponse
}
