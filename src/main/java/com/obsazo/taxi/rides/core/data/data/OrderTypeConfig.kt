/*
 * Holds per-order-type settings read from JSON through Gson, whose SerializedName annotation is
 * imported under the alias JsonFieldName so each Kotlin property maps to the quoted key.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every flag but isCustomPrice is nullable, so readers must choose a default when a value is
 * missing; note that the with_badge key feeds isNew.
 */
data class OrderTypeConfig(
    @JsonFieldName("order_button_text")
    val orderButtonTitle: String?,
    @JsonFieldName("comment_required")
    val commentRequired: Boolean?,
    @JsonFieldName("comment_placeholder_text")
    val commentHint: String?,
    @JsonFieldName("show_comment")
    val showComments: Boolean?,
    @JsonFieldName("stopovers")
    val stopovers: Boolean?,
    @JsonFieldName("show_detail_first_click")
    val showDetailFirstClick: Boolean?,
    @JsonFieldName("entrance")
    val entrance: Boolean?,
    @JsonFieldName("with_badge")
    val isNew: Boolean?,
    @JsonFieldName("popular_tags")
    val popularTagsShow: Boolean?,
    @JsonFieldName("activate_city_2_city_features")
    val city2cityToggle: Boolean?,
    @JsonFieldName("custom_price")
    val isCustomPrice: Boolean
)
