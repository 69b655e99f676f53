/*
 * Gson model for verification prompt content. Every field is nullable, so absent JSON keys read as
 * null.
 */
package client.verify

import com.google.gson.annotations.SerializedName

data class ClientVerifyData(
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("button_text") val buttonText: String?,
    @SerializedName("url") val url: String?
)
