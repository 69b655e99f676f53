/*
 * Models a Gson-parsed result with status, duration, distance and a list of points, plus two
 * shared sentinel instances.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonKey

data class WayPoint(
    @JsonKey("status")
    val status: String,
    @JsonKey("duration")
    val duration: Int,
    @JsonKey("distance")
    val distance: Int,
    @JsonKey("points")
    val points: List<Point>
) {

    companion object {

        /**
         * EMPTY and ERROR both put -1 in duration to mark a missing estimate; they differ only by
         * status, blank versus "error".
         */
        const val EMPTY_ETA_VALUE = -1

        val EMPTY: WayPoint = WayPoint("", EMPTY_ETA_VALUE, 0, emptyList())
        val ERROR: WayPoint = WayPoint("error", EMPTY_ETA_VALUE, 0, emptyList())
    }
}
