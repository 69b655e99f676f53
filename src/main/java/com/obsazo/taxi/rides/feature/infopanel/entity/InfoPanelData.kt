/*
 * Holds an info panel's title, texts around a picture, buttons and analytics tag, decoded from
 * JSON by snake_case keys and passed between Android components as a Parcelable.
 */
package com.obsazo.taxi.rides.feature.infopanel.entity

import android.os.Parcelable
import com.obsazo.taxi.rides.feature.infopanel.entity.components.button.Button
import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Picture
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing JSON key leaves it null.
 */
@Serializable
@Parcelize
data class InfoPanelData(

    @SerialName("title")
    val title: String? = null,

    @SerialName("text_up")
    val textUp: String? = null,

    @SerialName("picture")
    val picture: Picture? = null,

    @SerialName("text_bottom")
    val textBottom: String? = null,

    @SerialName("buttons")
    val buttons: List<Button>? = null,

    @SerialName("analytic_tag")
    val analyticTag: String? = null,

    ) : Parcelable
