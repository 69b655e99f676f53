/*
 * Describes a danger-area warning: the affected area ids, the text, whether to show it, and an
 * A/B-test flag.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class DangerAreaData(
    @JsonFieldName("area_ids") val dangerAreaIds: List<Int>? = null,
    @JsonFieldName("text") val dangerText: String,
    @JsonFieldName("show") val needToShow: Boolean,
    @JsonFieldName("ab_test") val isAbTest: Boolean
)
