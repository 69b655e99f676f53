/*
 * Gson-mapped title, text and image URL describing an order type; each may be null.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class OrderTypeDescription(
    @JsonFieldName("title")val title: String?,
    @JsonFieldName("text")val text: String?,
    @JsonFieldName("image_url")val imageUrl: String?,
)
