/*
 * Gson fills this object, mapping the tolls and cost keys to tollsState and tollCost. hasTolls
 * turns the text state into a flag.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey

/*
 * Route with its duration, distance, toll information and points
 */
data class WayPointData(
    val status: String,
    val duration: Int = 0,
    val distance: Int = 0,
    @JsonKey("tolls")
    val tollsState: String? = null,
    @JsonKey("cost")
    val tollCost: TollCostData? = null,
    val points: ArrayList<PointData>?
) {
    /**
     * Matches "present" without regard to case, so null or any other value gives false.
     */
    val hasTolls: Boolean
        get() = "present".equals(tollsState, ignoreCase = true)
}
