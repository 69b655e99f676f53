/*
 * Declares Retrofit suspend endpoints for the client side of orders: create, edit, repeat, cancel,
 * delete, status, type info, free drivers, prices, order info and rush checks. POST calls send a
 * form-encoded body with one field per map entry, while GET calls put their data in the query
 * string. Tags of three option classes are attached to the OkHttp request by class, so code on the
 * client chain can act per call. Parsed and no-return calls throw on a non-2xx status. editOrder
 * returns the raw Response, so its caller checks the status and closes the body.
 */
package app.api

import app.network.model.ActionRequestOptions
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.core.datasource.data.AddOrderResponse
import com.obsazo.taxi.rides.core.datasource.data.AverageTaxiPriceResponse
import com.obsazo.taxi.rides.core.datasource.data.CheckRushResponse
import com.obsazo.taxi.rides.core.datasource.data.GetClientOrdersResponse
import com.obsazo.taxi.rides.core.datasource.data.GetFreeDriversResponse
import com.obsazo.taxi.rides.core.datasource.data.OrderInfoResponse
import com.obsazo.taxi.rides.core.datasource.data.OrderTypeInfoResponse
import com.obsazo.taxi.rides.core.datasource.data.RepeatOrderResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

interface OrderApi {

    @FormUrlEncoded
    @POST("deleteorder")
    suspend fun deleteOrder (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    )

    @FormUrlEncoded
    @POST("cancelorder")
    suspend fun cancelOrder (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    )

    /**
     * The ActionRequestOptions tag is nullable. Passing null sends the request with no such tag,
     * while the other two tags stay attached.
     */
    @FormUrlEncoded
    @POST("addorder")
    suspend fun addOrder (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
        @Tag retryOnError: ActionRequestOptions?,
    ) : AddOrderResponse

    @FormUrlEncoded
    @POST("setorderstatus")
    suspend fun setOrderStatus (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
        @Tag retryOnError: ActionRequestOptions,
    )

    /**
     * For example, an orderTypeId of "12" yields ordertypeinfo?order_type_city_id=12, with the
     * value URL-encoded.
     */
    @GET("ordertypeinfo")
    suspend fun getOrderTypeInfo (
        @Query("order_type_city_id") orderTypeId: String,
    ) : OrderTypeInfoResponse

    @FormUrlEncoded
    @POST("getclientorders")
    suspend fun getClientOrders (
        @FieldMap bodyParams: Map<String, String>,
    ) : GetClientOrdersResponse

    @FormUrlEncoded
    @POST("getfreedrivers")
    suspend fun getFreeDrivers (
        @FieldMap bodyParams: Map<String, String>,
    ) : GetFreeDriversResponse

    @FormUrlEncoded
    @POST("editorder")
    suspend fun editOrder (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    ) : Response<ResponseBody>

    @FormUrlEncoded
    @POST("repeatorder")
    suspend fun repeatOrder (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    ) : RepeatOrderResponse

    @FormUrlEncoded
    @POST("delbind")
    suspend fun deleteBinding (
        @FieldMap bodyParams: Map<String, String>,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
    ): OrderTypeInfoResponse

    /**
     * Every map entry becomes a query parameter, and an empty map sends getprices with no query
     * string.
     */
    @GET("getprices")
    suspend fun getAverageTaxiPrice (
        @QueryMap queryParams: Map<String, String>,
        @Tag retryOnError: ActionRequestOptions,
    ) : AverageTaxiPriceResponse

    /**
     * The Long id is written in its decimal string form, so 42 gives order_id=42.
     */
    @GET("order-info")
    suspend fun getOrderInfo (
        @Query("order_id") orderId: Long,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    ) : OrderInfoResponse

    @FormUrlEncoded
    @POST("rush_check")
    suspend fun checkRush (
        @FieldMap bodyParams: Map<String, String>,
    ) : CheckRushResponse
}
