/*
 * Holds a dialog's text and subtext, a timer, an auto-repeat count and an action. Omitted fields
 * default to null or zero.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class DialogBoxData(
    @JsonFieldName("text")val text: String? = null,
    @JsonFieldName("subtext")val subtext: String? = null,
    @JsonFieldName("timer")val timer : Int = 0,
    @JsonFieldName("autorepeatcount")val autorepeatCount: Int = 0,
    @JsonFieldName("action")val action: String? = null
)
