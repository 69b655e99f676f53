/*
 * Declares Retrofit suspend endpoints for general app calls: startup, ping, push registration,
 * order edits, calls, banners, photo control, files and reactions. Most of them send their
 * arguments as a form-encoded POST body. The banners and status calls use GET, and sendReaction
 * sends a converted object body. Each @Tag argument is attached to the OkHttp request as a tag
 * keyed by its declared class, so the order of tags in a signature has no effect. Calls with no
 * return type or a parsed return type throw on a non-2xx status, while Response<ResponseBody>
 * returns leave that check, and closing the body, to the caller.
 */
package app.api

import app.network.model.ActionRequestOptions
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import app.network.model.ServiceRequest
import com.obsazo.taxi.rides.core.datasource.data.BannersResponse
import com.obsazo.taxi.rides.core.datasource.data.CallMakeResponse
import com.obsazo.taxi.rides.core.datasource.data.NearCitiesWithRecommendedCityResponse
import com.obsazo.taxi.rides.core.datasource.data.PhotoControlCheckStatusResponse
import com.obsazo.taxi.rides.core.datasource.data.ReactionRequest
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

interface AppApi {

    @FormUrlEncoded
    @POST("editorderrequest")
    suspend fun editOrderRequest (
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    )

    @FormUrlEncoded
    @POST("setextraparams")
    suspend fun setExtraParams (
        @FieldMap bodyParams: Map<String, String>,
        @Tag retryOnError: ActionRequestOptions,
    )

    @FormUrlEncoded
    @POST("messenger/call/make")
    suspend fun makeCall (
        @FieldMap bodyParams: Map<String, String>,
    ) : CallMakeResponse

    @FormUrlEncoded
    @POST("appstart")
    suspend fun appStart (
        @FieldMap bodyParams: Map<String, @JvmSuppressWildcards String?>,
        @Tag retryOnError: ActionRequestOptions,
    )

    @FormUrlEncoded
    @POST("ping")
    suspend fun ping (
        @FieldMap bodyParams: Map<String, String>,
    )

    @FormUrlEncoded
    @POST("setregid")
    suspend fun setRegId (
        @FieldMap bodyParams: Map<String, String>,
        @Tag retryOnError: ActionRequestOptions,
    )

    @FormUrlEncoded
    @POST("photocontrolcheckstatus")
    suspend fun checkPhotoControlStatus (
        @FieldMap bodyParams: Map<String, String>,
    ) : PhotoControlCheckStatusResponse

    @FormUrlEncoded
    @POST("getactiveorder")
    suspend fun getActiveOrder (
        @FieldMap bodyParams: Map<String, String>,
    ) : Response<ResponseBody>

    @Multipart
    @POST
    suspend fun uploadFiles (
        @Url url: String?,
        @PartMap requestBodyMap: Map<String, @JvmSuppressWildcards RequestBody?>,
    ) : Response<ResponseBody>

    @GET("banners")
    suspend fun getBanners (
        @Query("source") source: String,
    ) : BannersResponse

    /**
     * Two tags of different classes travel on one request, and Retrofit rejects a signature that
     * repeats a tag class.
     */
    @FormUrlEncoded
    @POST("settenderstatus")
    suspend fun setTenderStatus (
        @FieldMap bodyParams: Map<String, String>,
        @Tag cacheResponseAtServer: CacheResponseAtServer,
        @Tag checkConnectionOnError: CheckConnectionOnError,
    ) : Response<ResponseBody>

    @FormUrlEncoded
    @POST("nearcitieswithrecommendedcity")
    suspend fun getNearCitiesWithRecommendedCity (
        @FieldMap bodyParams: Map<String, String>,
    ) : NearCitiesWithRecommendedCityResponse

    @POST("reaction")
    suspend fun sendReaction (
        @Body request: ReactionRequest,
    )

    /**
     * There is no query or body, so the request carries only the ServiceRequest tag.
     */
    @GET("status")
    suspend fun sendStatus (
        @Tag serviceRequest: ServiceRequest,
    )
}
