package api

import com.obsazo.taxi.rides.core.data.data.review.DailyReviewResponse
import com.obsazo.taxi.rides.core.data.data.review.ReviewStatResponse
import com.obsazo.taxi.rides.data.AddReviewResponse
import retrofit2.http.FormUrlEncoded as Endpoint
import retrofit2.http.Tag as ErrorPolicy
import retrofit2.http.FieldMap
import retrofit2.http.POST as HttpPath
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError

interface ReviewApi {

    /**
     * The only endpoint here taking two error policies; retryOnError alone may be null.
     */
    @Endpoint
    @HttpPath("addreview")
    suspend fun addReview(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>,
        @ErrorPolicy checkConnectionOnError: CheckConnectionOnError,
        @ErrorPolicy retryOnError: ActionRequestOptions?
    ): AddReviewResponse

    @Endpoint
    @HttpPath("getreviews")
    suspend fun getReviews(
        @FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>,
        @ErrorPolicy checkConnectionOnError: CheckConnectionOnError
    ): ReviewStatResponse

    /**
     * Takes no error policy, unlike addReview and getReviews.
     */
    @Endpoint
    @HttpPath("getreviewdays")
    suspend fun getReviewDays(@FieldMap bodyParams: @JvmSuppressWildcards Map<String, String>): DailyReviewResponse
}
