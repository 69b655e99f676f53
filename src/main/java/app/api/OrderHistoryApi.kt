/*
 * Declares Retrofit suspend endpoints for order history and offers: client and driver order lists,
 * intercity directions, last offers, requests and deletions. Several paths repeat ones in OrderApi
 * and DriverOrderApi but with different tag sets. For example, driverRequest here attaches only
 * CheckConnectionOnError, so no ActionRequestOptions or CacheResponseAtServer tag reaches the
 * OkHttp request. All calls are form-encoded POSTs, and none returns a Response wrapper, so each
 * one throws on a non-2xx status.
 */
package app.api

import com.obsazo.taxi.rides.core.datasource.data.AddOrderResponse
import com.obsazo.taxi.rides.core.datasource.data.DirectionsInfoResponse
import com.obsazo.taxi.rides.core.datasource.data.DriverRequestResponse
import com.obsazo.taxi.rides.core.datasource.data.GetClientOrdersResponse
import com.obsazo.taxi.rides.core.datasource.data.GetDriverOrdersResponse
import com.obsazo.taxi.rides.core.datasource.data.GetLastOffersResponse
import app.network.model.ActionRequestOptions
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Tag

interface OrderHistoryApi {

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

    @FormUrlEncoded
    @POST("getdriverorders")
    suspend fun getDriverOrders (
        @FieldMap bodyParams: Map<String, String>,
    ) : GetDriverOrdersResponse

    /**
     * Declared the same way as OrderApi.addOrder, so a null ActionRequestOptions argument leaves
     * that tag off.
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
    @POST("getintercitydirectionsinfo")
    suspend fun getIntercityDirectionsInfo (
        @FieldMap bodyParams: Map<String, String>
    ) : DirectionsInfoResponse

    @FormUrlEncoded
    @POST("driverrequest")
    suspend fun driverRequest (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    ) : DriverRequestResponse

    @FormUrlEncoded
    @POST("getclientorders")
    suspend fun getClientOrders (
        @FieldMap bodyParams: Map<String, String>,
    ) : GetClientOrdersResponse

    @FormUrlEncoded
    @POST("deletedriverorder")
    suspend fun deleteDriverOrder (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    )

    /**
     * Carries no tag at all, so any request-level option keyed by a tag class is absent for this
     * call.
     */
    @FormUrlEncoded
    @POST("clientrequest")
    suspend fun clientRequest (
        @FieldMap bodyParams: Map<String, String>
    )

    /**
     * Takes two tags of distinct classes, and since tags are stored by type, reordering them in
     * the signature changes nothing.
     */
    @FormUrlEncoded
    @POST("deleteoffer")
    suspend fun deleteOffer (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
    )

    /**
     * The reply is parsed into GetLastOffersResponse, and a body the converter cannot map makes
     * the call throw.
     */
    @FormUrlEncoded
    @POST("getlastoffers")
    suspend fun getLastOffers (
        @FieldMap bodyParams: Map<String, String>,
    ): GetLastOffersResponse
}
