/*
 * Entrance input settings that Gson reads from symbols_format and max_symbol_count.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class EntranceData(
    @JsonFieldName("symbols_format")
    val symbolsFormat: String?,
    @JsonFieldName("max_symbol_count")
    val maxSymbolCount: Int?
)
