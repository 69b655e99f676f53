/*
 * Turns a review statistics response into a ReviewStat, reusing DailyReviewResponseMapper for the
 * review items.
 */
package com.obsazo.taxi.rides.data.mapper

import app.common.intOrZero
import app.reviews.ReviewStat
import app.reviews.Stat
import com.obsazo.taxi.rides.core.data.data.review.ReviewStatData
import com.obsazo.taxi.rides.core.data.data.review.ReviewStatResponse

object ReviewStatMapper {

    /**
     * Accepts null data; each of the five counts then calls intOrZero on a null receiver.
     */
    private fun mapStatDataToDomain(data: ReviewStatData?) =
        Stat(
            data?.one.intOrZero(),
            data?.two.intOrZero(),
            data?.three.intOrZero(),
            data?.four.intOrZero(),
            data?.five.intOrZero()
        )

    fun mapDataToDomain(
        data: ReviewStatResponse
    ): ReviewStat {
        // Items default to an empty list when absent.
        return ReviewStat(
            items = data.items?.map { DailyReviewResponseMapper.mapReviewItemDataToDomain(it) } ?: emptyList(),
            stat = data.reviewStat.let { mapStatDataToDomain(it) }
        )
    }
}
