package api

import okhttp3.ResponseBody as ApiResponseBody
import retrofit2.http.FormUrlEncoded as Endpoint
import retrofit2.http.Tag as ErrorPolicy
import retrofit2.http.FieldMap
import retrofit2.http.POST as HttpPath
import app.network.model.ActionRequestOptions
import retrofit2.Response as ApiResponse

interface ReasonsApi {

    /**
     * The only endpoint here with a retry policy.
     */
    @Endpoint
    @HttpPath("getreasons")
    suspend fun getReasons(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>,
        @ErrorPolicy retryOnError: ActionRequestOptions
    ): ApiResponse<ApiResponseBody>

    /**
     * Returns the raw response body, so the caller does the parsing.
     */
    @Endpoint
    @HttpPath("popularroutes")
    suspend fun getPopularRoutes(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): ApiResponse<ApiResponseBody>

    @Endpoint
    @HttpPath("getreviewtags")
    suspend fun getReviewTags(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): ApiResponse<ApiResponseBody>
}
