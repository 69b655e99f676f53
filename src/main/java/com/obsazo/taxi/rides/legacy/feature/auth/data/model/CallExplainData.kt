/*
 * Maps a Gson JSON object of call-explanation texts, button labels and a wait length in seconds to
 * Kotlin properties, with the aliased SerializedName annotation linking snake_case keys such as
 * next_button and wait_sec to camelCase names.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.data.model

import com.google.gson.annotations.SerializedName as JsonFieldName

data class CallExplainData(
    @JsonFieldName("close")
    val close: String,
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("description")
    val description: String,
    @JsonFieldName("next_button")
    val nextButton: String,
    @JsonFieldName("sms_button")
    val smsButton: String,
    @JsonFieldName("wait_sec")
    val waitInSec: Long,
    @JsonFieldName("wait_text")
    val waitText: String
)
