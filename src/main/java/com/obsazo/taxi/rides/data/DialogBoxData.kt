/*
 * Gson model of a dialog, holding optional text and subtext, a timer, an auto-repeat count and an
 * action string, each with a default.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey

data class DialogBoxData(
    @JsonKey("text")
    val text: String? = null,

    @JsonKey("subtext")
    val subtext: String? = null,

    @JsonKey("timer")
    val timer: Int = 0,

    @JsonKey("autorepeatcount")
    val autorepeatCount: Int = 0,

    @JsonKey("action")
    val action: String? = null
)
