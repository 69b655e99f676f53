package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep each SerialName and SerializedName key identical when renaming; absent fields decode to null.
 */
@Serializable
data class WishesData(
    @SerialName("name") @SerializedName("name") val name: String? = null,
    @SerialName("text") @SerializedName("text") val text: String? = null,
    @SerialName("icon_url") @SerializedName("icon_url") val iconUrl: String? = null,
    @SerialName("icon_dark_url") @SerializedName("icon_dark_url") val iconDarkUrl: String? = null
)
