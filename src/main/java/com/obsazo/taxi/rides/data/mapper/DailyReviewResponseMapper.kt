/*
 * Converts review DTOs with nullable fields into non-null domain objects, replacing each missing
 * value with a fixed default.
 */
package com.obsazo.taxi.rides.data.mapper

import app.reviews.DailyReview
import app.reviews.DailyReviewClient
import app.reviews.ReviewItem
import com.obsazo.taxi.rides.core.data.data.review.DailyReviewData
import com.obsazo.taxi.rides.core.data.data.review.ReviewItemData

object DailyReviewResponseMapper {

    /**
     * Missing items become an empty ArrayList, numbers become zero and the date becomes an empty
     * string; isMoreReviews defaults to true, while isRatingDiffShowEnabled defaults to false.
     */
    fun mapDataToDomain(
        data: DailyReviewData
    ): DailyReview {
        return DailyReview(
            items = data.items?.map { mapReviewItemDataToDomain(it) }?.toCollection(ArrayList()) ?: ArrayList(),
            rating = data.rating ?: 0.0f,
            ratingDiff = data.ratingDiff ?: 0.0f,
            isRatingDiffShowEnabled = data.isRatingDiffShowEnabled ?: false,
            orderCount = data.orderCount ?: 0,
            isMoreReviews = data.isMoreReviews ?: true,
            date = data.date ?: ""
        )
    }

    /**
     * ReviewStatMapper also uses this; a null client yields a DailyReviewClient whose fields are
     * all empty strings.
     */
    fun mapReviewItemDataToDomain(data: ReviewItemData) = ReviewItem(
        text = data.text ?: "",
        rating = data.rating ?: 0.0f,
        clientData = DailyReviewClient(
            username = data.client?.name ?: "",
            avatar = data.client?.avatar ?: "",
            avatarSmall = data.client?.avatarSmall ?: "",
            avatarMedium = data.client?.avatarMedium ?: "",
            avatarBig = data.client?.avatarBig ?: ""
        )
    )
}
