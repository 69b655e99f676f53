/*
 * Dark-theme overrides for a sector's icon and colors, read from JSON; only the icon is
 * non-nullable.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors

import com.google.gson.annotations.SerializedName as JsonFieldName

data class DarkTheme(
    @JsonFieldName("icon")
    val icon: String,
    @JsonFieldName("icon_color")
    val iconColor: String? = null,
    @JsonFieldName("title_color")
    val titleColor: String? = null
)
