/*
 * Retrofit form-POST endpoints for reasons, popular routes and review tags, each returning the raw
 * HTTP response so the caller reads the status and parses the body itself.
 */
package api

import okhttp3.ResponseBody
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Tag
import retrofit2.http.FieldMap
import retrofit2.http.POST
import app.network.model.ActionRequestOptions
import retrofit2.Response

interface ReasonsApi {

    @FormUrlEncoded
    @POST("getreasons")
    suspend fun getReasons(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>,
        @Tag retryOnError: ActionRequestOptions
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("popularroutes")
    suspend fun getPopularRoutes(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): Response<ResponseBody>

    @FormUrlEncoded
    @POST("getreviewtags")
    suspend fun getReviewTags(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): Response<ResponseBody>
}
