/*
 * A Serializable, Gson-mapped set of three texts for a call dialog. The fixed serialVersionUID
 * keeps serialized forms readable as long as the fields stay compatible.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

data class CallDialogTranslations(
    @JsonKey("recipient_text")
    val recipientText: String,

    @JsonKey("sender_text")
    val senderText: String,

    @JsonKey("main_text")
    val mainText: String
) : Serializable {
    companion object {
        @Suppress("ConstPropertyName")
        private const val serialVersionUID: Long = -153782498730375700L
    }
}
