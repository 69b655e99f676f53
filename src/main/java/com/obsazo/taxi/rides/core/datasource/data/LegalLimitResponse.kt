/*
 * Holds a decoded order count, its limit and display texts, with snake_case JSON keys mapped
 * through SerialName.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegalLimitResponse(
    @SerialName("order_count_limit") val orderCountLimit: Int? = null,
    @SerialName("order_count") val orderCount: Int? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("text") val text: String? = null,
    @SerialName("description") val description: TextDetailsResponse? = null,
    @SerialName("bottom_text") val bottomText: TextDetailsResponse? = null,
) {

    /**
     * Used by description and bottomText; text and url each default to null, so either may be
     * missing.
     */
    @Serializable
    data class TextDetailsResponse(
        val text: String? = null,
        val url: String? = null,
    )
}
