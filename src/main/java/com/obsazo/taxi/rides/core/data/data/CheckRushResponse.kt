/*
 * Holds a rush-check reply mapped by Gson key names. Every field, including the nested tooltip,
 * price-panel and radar texts, is nullable.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonKey

data class CheckRushResponse(
    @JsonKey("is_rush")
    val rushHour : Boolean?,
    @JsonKey("labels")
    val labels: Labels?,
) {
    data class Labels(
        @JsonKey("tooltip")
        val tooltip: String?,
        @JsonKey("panel_price")
        val panelPrice: String?,
        @JsonKey("radar")
        val radar: String?,
    )
}
