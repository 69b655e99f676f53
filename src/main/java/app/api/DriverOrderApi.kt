/*
 * Declares Retrofit suspend endpoints for the driver side of orders and tenders: listing orders,
 * requesting and offering, status and arrival-time updates, hiding, reporting, declining and
 * cancelling. Every call except getTenders posts its arguments as a form-encoded body, with one
 * field per map entry. Tags of type ActionRequestOptions, CacheResponseAtServer and
 * CheckConnectionOnError are copied onto the OkHttp request, keyed by class, for code on the
 * client chain to read. Parsed and no-return calls throw on a non-2xx status. The two
 * Response<ResponseBody> calls leave the status check and closing the body to the caller.
 */
package app.api

import com.obsazo.taxi.rides.core.datasource.data.AddOfferResponse
import com.obsazo.taxi.rides.core.datasource.data.DriverRequestResponse
import com.obsazo.taxi.rides.core.datasource.data.GetDriverOrdersResponse
import com.obsazo.taxi.rides.core.datasource.data.GetLastOrdersResponse
import com.obsazo.taxi.rides.core.datasource.data.GetTendersResponse
import com.obsazo.taxi.rides.core.datasource.data.SetOrderStatusResponse
import com.obsazo.taxi.rides.core.datasource.data.TenderResponse
import app.network.model.ActionRequestOptions
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

interface DriverOrderApi {

    @FormUrlEncoded
    @POST("getdriverorders")
    suspend fun getDriverOrders (
        @FieldMap bodyParams: Map<String, String>,
    ) : GetDriverOrdersResponse

    /**
     * The last two tags are nullable, and a null argument leaves that tag off the request, so code
     * downstream sees it as absent rather than as a value.
     */
    @FormUrlEncoded
    @POST("driverrequest")
    suspend fun driverRequest (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag retryOnError: ActionRequestOptions?,
        @Tag cacheResponseAtServer: CacheResponseAtServer?,
    ) : DriverRequestResponse

    /**
     * This uses the same path as OrderApi.setOrderStatus, but this variant parses the reply into
     * SetOrderStatusResponse.
     */
    @FormUrlEncoded
    @POST("setorderstatus")
    suspend fun setOrderStatus (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
        @Tag retryOnError: ActionRequestOptions,
    ) : SetOrderStatusResponse

    /**
     * The raw Response is returned, so a non-2xx status arrives here as a value instead of an
     * exception.
     */
    @FormUrlEncoded
    @POST("gettenderstatus")
    suspend fun getTenderStatus (
        @FieldMap bodyParams: Map<String, String>,
        @Tag retryOnError: ActionRequestOptions,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    ) : Response<ResponseBody>

    @FormUrlEncoded
    @POST("addoffer")
    suspend fun addOffer (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
    ) : AddOfferResponse

    @FormUrlEncoded
    @POST("getlastorders")
    suspend fun getLastOrders (
        @FieldMap bodyParams: Map<String, String>,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
    ) : GetLastOrdersResponse

    @FormUrlEncoded
    @POST("hide-order")
    suspend fun hideOrder (
        @FieldMap bodyParams: Map<String, String>,
    )

    @FormUrlEncoded
    @POST("driverreporttoorder")
    suspend fun reportDriverToOrder (
        @FieldMap bodyParams: Map<String, String>,
    )

    @FormUrlEncoded
    @POST("declinenearorder")
    suspend fun declineNearOrder (
        @FieldMap bodyParams: Map<String, String>,
    )

    @FormUrlEncoded
    @POST("canceltender")
    suspend fun cancelTender (
        @FieldMap bodyParams: Map<String, String>
    ) : TenderResponse

    @FormUrlEncoded
    @POST("setorderarrivaltime")
    suspend fun setOrderArrivalTime (
        @FieldMap bodyParams: Map<String, String>,
        @Tag retryOnError: ActionRequestOptions,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    ) : Response<ResponseBody>

    /**
     * Takes no arguments and sends a GET with no query or body.
     */
    @GET("tenders")
    suspend fun getTenders () : GetTendersResponse
}
