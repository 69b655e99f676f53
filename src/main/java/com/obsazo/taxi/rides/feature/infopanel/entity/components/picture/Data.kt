package com.obsazo.taxi.rides.feature.infopanel.entity.components.picture

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What an info panel shows above its text: an image (with a light and a dark theme address) or a
 * bank card drawn from three lines. PictureDataSerializer tells them apart by the "url" key.
 */
@Serializable
sealed class Data : Parcelable {

    @Serializable
    @Parcelize
    data class Image(
        @SerialName("url")
        val lightUrl: String? = null,
        @SerialName("url_dark")
        val darkUrl: String? = null,
    ) : Data()

    @Serializable
    @Parcelize
    data class Card(
        @SerialName("title")
        val title: String? = null,
        @SerialName("first_line")
        val firstLine: String? = null,
        @SerialName("second_line")
        val secondLine: String? = null,
    ) : Data()
}
