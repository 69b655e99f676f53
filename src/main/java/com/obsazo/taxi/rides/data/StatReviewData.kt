/*
 * Holds review statistics for a driver: whether a review can be posted, counts per star level and
 * the review items. Gson fills it through the JsonKey names, where keys "1" to "5" map to the star
 * counts. Stat is an inner class, so each instance belongs to a StatReviewData instance.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey
import java.util.ArrayList

class StatReviewData {
    inner class Stat {
        constructor()

        /** The counts of a driver's reviews by stars, as the review calls answer them. */
        constructor(counts: app.reviews.Stat) {
            five = counts.five.toString(); four = counts.four.toString(); three = counts.three.toString()
            two = counts.two.toString(); one = counts.one.toString()
        }

        @JsonKey("5")
        var five: String? = null
            private set

        @JsonKey("4")
        var four: String? = null
            private set

        @JsonKey("3")
        var three: String? = null
            private set

        @JsonKey("2")
        var two: String? = null
            private set

        @JsonKey("1")
        var one: String? = null
            private set
    }

    @JsonKey("canpost")
    var isCanPost = false

    @JsonKey("reviews_stat")
    var stat: Stat = Stat()

    @JsonKey("items")
    var items: ArrayList<ReviewData> = ArrayList()
}
