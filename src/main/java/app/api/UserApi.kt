/*
 * Declares the Retrofit endpoints for account actions as suspend calls. Each call takes its form
 * fields or parts as maps and attaches a CheckConnectionOnError object to the OkHttp request
 * through @Tag, where interceptors can read it by its class.
 */
package app.api

import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.core.datasource.data.ChangePhoneResponse
import com.obsazo.taxi.rides.core.datasource.data.UserNotifyResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Tag

interface UserApi {
    @FormUrlEncoded
    @POST("logout")
    suspend fun logout(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String?>)

    /**
     * A non-2xx reply throws HttpException instead of returning ChangePhoneResponse.
     */
    @FormUrlEncoded
    @POST("changephone")
    suspend fun changePhone(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String?>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): ChangePhoneResponse

    @FormUrlEncoded
    @POST("changemode")
    suspend fun changeMode(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String?>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    )

    /**
     * Tags are keyed by class, so both tags coexist; the Response wrapper hands back status and
     * raw body without throwing on HTTP errors.
     */
    @FormUrlEncoded
    @POST("getprofile")
    suspend fun getProfile(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>,
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String?>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag retryOnError: ActionRequestOptions
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("profileedit")
    suspend fun editProfile(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>,
        @FieldMap requestBodyMap: @JvmSuppressWildcards Map<String, String?>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): Response<ResponseBody>

    /**
     * Same path as editProfile but sent as multipart, with each map key used as a part name.
     */
    @Multipart
    @POST("profileedit")
    suspend fun editProfileParts(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>,
        @PartMap requestBodyMap: @JvmSuppressWildcards Map<String, RequestBody?>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): Response<ResponseBody>

    /**
     * A null retryOnError attaches no tag of that class.
     */
    @FormUrlEncoded
    @POST("usernotify")
    suspend fun sendUserNotify(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String?>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag retryOnError: ActionRequestOptions?
    ): UserNotifyResponse

    /**
     * Добавление в чёрный список
     */
    @FormUrlEncoded
    @POST("blacklistadd")
    suspend fun addToBlacklist(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String?>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    )
}
