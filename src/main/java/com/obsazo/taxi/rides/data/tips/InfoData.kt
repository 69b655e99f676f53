package com.obsazo.taxi.rides.data.tips

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a non-null String; the whole object is nullable in PayTipsResponse.
 */
data class InfoData(
    @c_2("title") val title: String,
    @c_2("text") val text: String,
    @c_2("button_text") val buttonText: String,
    @c_2("action") val action: String,
    @c_2("icon_type") val iconType: String
)
