/*
 * Gson-mapped wishes for an order type; the bare placeholder key feeds optionsPlaceholder, and the
 * wishes list may be null.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class OrderWishes(
    @JsonFieldName("placeholder")val optionsPlaceholder: String?,
    @JsonFieldName("comment_placeholder")val commentPlaceholder: String?,
    @JsonFieldName("wishes")val wishes: List<WishesData>?,
)
