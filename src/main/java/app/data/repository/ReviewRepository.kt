/*
 * Builds string form-field maps for submitting and querying driver reviews, runs each ReviewApi
 * call inside the injected RequestExecutor, and maps raw results to domain objects where needed.
 * Each method puts its required keys first and adds optional keys only when they have values. It
 * then makes one API call through networkCallExecutor.execute. No state is kept between calls
 * beyond the two injected dependencies.
 */
package app.data.repository

import api.ReviewApi
import app.coroutines.RequestExecutor
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError
import app.review.AddReviewParams
import app.review.GetReviewParams
import app.reviews.DailyReview as DailyReviewResponseDomain
import app.reviews.ReviewStat as ReviewStatResponseDomain
import com.obsazo.taxi.rides.data.AddReviewResponse
import com.obsazo.taxi.rides.data.mapper.DailyReviewResponseMapper
import com.obsazo.taxi.rides.data.mapper.ReviewStatMapper

class ReviewRepository(
    private val api: ReviewApi,
    private val networkCallExecutor: RequestExecutor,
) {

    /**
     * Required keys are always sent. type and text are added only when non-null, and review_tags
     * only when the tag list is non-empty, joined by commas, so tags [a, b] become "a,b". A given
     * actionType is wrapped in ActionRequestOptions; otherwise null is passed to the API.
     */
    suspend fun addReview(
        params: AddReviewParams,
        checkConnectionOnError: Boolean,
        actionType: Int? = null,
    ): AddReviewResponse {
        val fields = mutableMapOf(
            "v" to "3",
            "driver_id" to params.driverId.toString(),
            "order_id" to params.orderId.toString(),
            "rating" to params.rating.toString()
        )
        params.type?.let { fields["type"] = it }
        params.text?.let { fields["text"] = it }
        if (params.tags.isNotEmpty()) {
            fields["review_tags"] = params.tags.joinToString(",")
        }
        return networkCallExecutor.execute {
            api.addReview(
                fields,
                CheckConnectionOnError(checkConnectionOnError),
                actionType?.let { ActionRequestOptions(it) }
            )
        }
    }

    suspend fun getReviewStats(params: GetReviewParams): ReviewStatResponseDomain {
        val fields = hashMapOf(
            "driver_id" to params.driverId.toString(),
            "offset" to params.offset.toString(),
            "limit" to params.limit.toString(),
            "v" to params.apiVersion.toString()
        )
        // A null type is left out of the query, and the raw response is turned into a domain
        // object by ReviewStatMapper only after the executor returns.
        params.type?.let { fields["type"] = it }
        val data = networkCallExecutor.execute {
            api.getReviews(fields, CheckConnectionOnError(true))
        }
        return ReviewStatMapper.mapDataToDomain(data)
    }

    suspend fun getDailyReviews(
        driverId: Long,
        limit: Int,
        fromDate: String?,
    ): List<DailyReviewResponseDomain> {
        // A null fromDate is still sent, as an empty fromdate value, so the key is always present
        // in the request.
        val fields = hashMapOf(
            "driver_id" to driverId.toString(),
            "limit" to limit.toString(),
            "fromdate" to (fromDate ?: ""),
            "v" to "2"
        )
        val data = networkCallExecutor.execute { api.getReviewDays(fields) }
        // A null reviewData list yields an empty list rather than null, and each entry is mapped
        // on its own.
        return data.reviewData?.map { DailyReviewResponseMapper.mapDataToDomain(it) } ?: emptyList()
    }

    companion object
}
