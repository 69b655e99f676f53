/*
 * Holds one order class mapped by Gson: its id, title, description and icon URL, plus a flag that
 * tells whether it is selected.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class OrderTypeClassData(
    @JsonFieldName("id")
    val id: Int?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("icon_url")
    val iconUrl: String?,
    @JsonFieldName("selected")
    val selected: Boolean?,
)
