/*
 * Read through Gson, it holds the message text, the relogin and support button labels, and the
 * subject, toast and address used for the support email.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Some property names differ from their JSON keys, for example button_title fills
 * reloginButtonText.
 */
data class NotAllowData(
    @JsonFieldName("text")
    val text: String,
    @JsonFieldName("button_title")
    val reloginButtonText: String,
    @JsonFieldName("support_button")
    val supportButtonText: String,
    @JsonFieldName("support_subject")
    val supportSubject: String,
    @JsonFieldName("support_toast")
    val supportToast: String,
    @JsonFieldName("support_email")
    val supportEmail: String,
)
