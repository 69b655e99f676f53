package com.obsazo.taxi.rides.data.mapper

import app.common.intOrZero
import app.reviews.ReviewStat
import app.reviews.Stat
import com.obsazo.taxi.rides.core.data.data.review.ReviewStatData
import com.obsazo.taxi.rides.core.data.data.review.ReviewStatResponse

object ReviewStatMapper {

    /**
     * A null stat block is accepted, and each count then goes through intOrZero as null.
     */
    private fun mapStatDataToDomain(data: ReviewStatData?) =
        Stat(
            one = data?.one.intOrZero(),
            two = data?.two.intOrZero(),
            three = data?.three.intOrZero(),
            four = data?.four.intOrZero(),
            five = data?.five.intOrZero()
        )

    fun mapDataToDomain(
        data: ReviewStatResponse
    ): ReviewStat {
        return ReviewStat(
            items = data.items?.map { DailyReviewResponseMapper.mapReviewItemDataToDomain(it) } ?: emptyList(),
            reviewStat = data.reviewStat.let { mapStatDataToDomain(it) }
        )
    }
}
