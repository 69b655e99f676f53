package client.verify

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so any of them may be missing from the JSON.
 */
data class ClientVerifyData(
    @JsonFieldName("title") val title: String?,
    @JsonFieldName("text") val text: String?,
    @JsonFieldName("button_text") val buttonText: String?,
    @JsonFieldName("url") val url: String?
)
