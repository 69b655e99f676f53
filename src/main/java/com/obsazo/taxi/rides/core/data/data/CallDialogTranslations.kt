/*
 * Carries the recipient, sender and main texts of a call dialog, read by Gson, and is Serializable
 * with a fixed serialVersionUID.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

import java.io.Serializable

data class CallDialogTranslations(
        @JsonFieldName("recipient_text")
        val recipientText: String,
        @JsonFieldName("sender_text")
        val senderText: String,
        @JsonFieldName("main_text")
        val mainText: String) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -153782498730375700L
    }
}
