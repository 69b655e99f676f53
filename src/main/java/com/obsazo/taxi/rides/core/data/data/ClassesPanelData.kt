/*
 * Describes a panel of order-type classes, parsed by Gson from snake_case JSON keys; every field
 * is nullable, so an absent key leaves it null.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class ClassesPanelData(
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("placeholder_text")
    val placeholderText: String?,
    @JsonFieldName("icon_url")
    val iconUrl: String?,
    @JsonFieldName("required")
    val required: Boolean?,
    @JsonFieldName("classes")
    val classes: List<OrderTypeClassData>?
)
