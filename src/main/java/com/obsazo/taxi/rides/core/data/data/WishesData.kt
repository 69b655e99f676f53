package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as c_2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keep each SerialName and c_2 key identical when renaming; absent fields decode to null.
 */
@Serializable
data class WishesData(
    @SerialName("name") @c_2("name") val name: String? = null,
    @SerialName("text") @c_2("text") val text: String? = null,
    @SerialName("icon_url") @c_2("icon_url") val iconUrl: String? = null,
    @SerialName("icon_dark_url") @c_2("icon_dark_url") val iconDarkUrl: String? = null
)
