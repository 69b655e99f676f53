/*
 * Models a tip parsed by Gson from JSON keys, whose level field decides whether it counts as
 * important.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonKey

data class TipData(
    @JsonKey("id")
    val id: Int,
    @JsonKey("text")
    val text: String,
    @JsonKey("type")
    val type: String,
    @JsonKey("level")
    val level: String?,
    @JsonKey("color_background")
    val backgroundColor: String?,
    @JsonKey("color_font")
    val textColor: String?
) {

    /**
     * Case-sensitive match: "important" yields true, while "Important" or a null level yields
     * false.
     */
    fun isImportant(): Boolean = LEVEL_IMPORTANT.equals(level, false)

    companion object {
        private const val LEVEL_IMPORTANT = "important"
    }
}
