/*
 * Holds the content of a photo-check screen, decoded from JSON with kotlinx.serialization; nested
 * types model the example photos, the main button and a deeplink button.
 */
package com.obsazo.taxi.rides.feature.photo_check.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing JSON key decodes to null; keys such as reasons and
 * example_images fill differently named properties.
 */
@Serializable
data class PhotoCheckData(
    @SerialName("title")
    val title: String? = null,
    @SerialName("text")
    val text: String? = null,
    @SerialName("reasons")
    val bulletList: List<String>? = null,
    @SerialName("example_images")
    val photos: List<PhotoData>? = null,
    @SerialName("button_main")
    val button: ButtonData? = null,
    @SerialName("skip_button_text")
    val skipButton: String? = null,
    @SerialName("deeplink")
    val deeplinkButton: DeeplinkButtonData? = null,
) {
    /**
     * Without SerialName, the JSON keys here are the property names themselves.
     */
    @Serializable
    data class PhotoData(
        val url: String? = null,
        val text: String? = null
    )

    /**
     * The JSON key title is read into text.
     */
    @Serializable
    data class ButtonData(
        @SerialName("title")
        val text: String? = null,
        @SerialName("action")
        val action: String? = null,
        @SerialName("type")
        val type: Int? = null
    )

    @Serializable
    data class DeeplinkButtonData(
        val title: String? = null,
        val text: String? = null,
        val url: String? = null
    )
}
