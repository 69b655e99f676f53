/*
 * Gson model of danger-area settings: optional area ids, a text, a show flag and an A/B test flag.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey

data class DangerAreaData(
    @JsonKey("area_ids")
    val dangerAreaIds: List<Int>? = null,

    @JsonKey("text")
    val dangerText: String,

    @JsonKey("show")
    val needToShow: Boolean,

    @JsonKey("ab_test")
    val isAbTest: Boolean
) {
}
