/*
 * Declares the Retrofit endpoints the order form calls: card binding, the default payment method,
 * creating, deleting and reading Blops, nearby Blop candidates and free drivers. Every method is a
 * suspend function, so Retrofit runs the request and either returns the parsed body or throws. The
 * POST calls send a form-encoded field map and return nothing. getblop, getblops and
 * getfreedrivers pass their id or coordinates as query parameters. Some calls attach a
 * CacheResponseAtServer or CheckConnectionOnError object as the request tag.
 */
package app.orderform

import com.obsazo.taxi.rides.city.passenger.order_form.data.entity.bindcard.BindCardResponse
import com.obsazo.taxi.rides.city.passenger.order_form.data.response.FreeDriversResponse
import com.obsazo.taxi.rides.city.passenger.order_form.data.response.GetBlopResponse
import com.obsazo.taxi.rides.city.passenger.order_form.data.response.GetBlopsResponse
import app.network.model.CacheResponseAtServer
import app.network.model.CheckConnectionOnError
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

interface OrderFormApi {
    @GET("bindcard")
    suspend fun bindCard(@Tag cacheResponseAtServer: CacheResponseAtServer): BindCardResponse

    @FormUrlEncoded
    @POST("defaultpaymentmethod")
    suspend fun setDefaultPaymentMethod(
        @FieldMap bodyParams: Map<String, String>,
    )

    /** Создать Blop */
    @FormUrlEncoded
    @POST("createblop")
    suspend fun createBlop(
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    )

    /** Удалить Blop */
    @FormUrlEncoded
    @POST("deleteblop")
    suspend fun deleteBlop(
        @FieldMap bodyParams: Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    )

    /** Получить Blop по ID */
    @GET("getblop")
    suspend fun getBlop(
        @Query("id") id: Long,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): GetBlopResponse

    /** Получить кандидатов Blop */
    @GET("getblops")
    suspend fun getBlops(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): GetBlopsResponse

    /**
     * The v parameter selects the endpoint version; the repository sends 2.
     */
    @GET("getfreedrivers")
    suspend fun getFreeDrivers(
        @Query("v") version: Int,
        @Query("source") source: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): FreeDriversResponse
}
