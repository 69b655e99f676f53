/*
 * Message content that Gson fills from snake_case JSON keys: a title, body text, a button label,
 * an action string and an icon type.
 */
package com.obsazo.taxi.rides.data.tips

import com.google.gson.annotations.SerializedName

data class InfoData(
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("button_text") val buttonText: String,
    @SerializedName("action") val action: String,
    @SerializedName("icon_type") val iconType: String
)
