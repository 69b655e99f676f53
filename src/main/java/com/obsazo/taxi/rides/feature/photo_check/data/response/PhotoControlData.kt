/*
 * Kotlinx.serialization model for a photo-control payload; every field is nullable with a null
 * default, so keys absent from the JSON decode as null instead of failing.
 */
package com.obsazo.taxi.rides.feature.photo_check.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties annotated with SerialName read differently named JSON keys, such as reasons into
 * bulletList; the rest use their own names.
 */
@Serializable
data class PhotoControlData(
    val title: String? = null,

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
    val deeplinkButton: DeeplinkButtonData? = null
) {
    @Serializable
    data class PhotoData(
        val url: String? = null,
        val text: String? = null
    )

    /**
     * The JSON key title is read into text; action and type stay raw values.
     */
    @Serializable
    data class ButtonData(
        @SerialName("title")
        val text: String? = null,

        val action: String? = null,

        val type: Int? = null
    )

    @Serializable
    data class DeeplinkButtonData(
        val title: String? = null,

        val text: String? = null,

        val url: String? = null,
    )
}
