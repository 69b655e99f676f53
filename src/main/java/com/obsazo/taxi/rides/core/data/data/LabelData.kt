/*
 * Holds a label's optional text plus light and dark icon strings, mapped to the same JSON keys for
 * both kotlinx.serialization and Gson.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LabelData(
    @SerialName("text")
    @JsonFieldName("text")
    val text: String? = null,
    @SerialName("icon")
    @JsonFieldName("icon")
    val icon: String? = null,
    @SerialName("icon_dark")
    @JsonFieldName("icon_dark")
    val iconDark: String? = null
)
