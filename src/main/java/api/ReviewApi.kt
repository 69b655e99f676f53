/*
 * Retrofit form-POST endpoints for adding and reading reviews; addReview and getReviews also
 * attach typed tags that OkHttp stores on the request by their class.
 */
package api

import com.obsazo.taxi.rides.core.data.data.review.DailyReviewResponse
import com.obsazo.taxi.rides.core.data.data.review.ReviewStatResponse
import com.obsazo.taxi.rides.data.AddReviewResponse
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Tag
import retrofit2.http.FieldMap
import retrofit2.http.POST
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError

interface ReviewApi {

    @FormUrlEncoded
    @POST("addreview")
    suspend fun addReview(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError,
        @Tag retryOnError: ActionRequestOptions?
    ): AddReviewResponse

    @FormUrlEncoded
    @POST("getreviews")
    suspend fun getReviews(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): ReviewStatResponse

    @FormUrlEncoded
    @POST("getreviewdays")
    suspend fun getReviewDays(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): DailyReviewResponse
}
