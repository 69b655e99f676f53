package com.obsazo.taxi.rides.feature.infopanel.entity.components.button

import android.os.Parcelable
import app.ui.buttons.ButtonAction
import app.ui.buttons.ButtonStyle
import infopanel.serialization.ButtonActionSerializer
import infopanel.serialization.ButtonStyleSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One button of an info panel: its caption, what a tap does, its colour style, the deep link a
 * DEEPLINK button opens, and the analytics event a backend panel logs for the tap. Unknown action
 * or style names decode to null.
 */
@Serializable
@Parcelize
data class Button(
    @SerialName("text")
    val text: String? = null,

    @SerialName("action")
    @Serializable(ButtonActionSerializer::class)
    val action: ButtonAction? = null,

    @SerialName("style")
    @Serializable(ButtonStyleSerializer::class)
    val icon: ButtonStyle? = null,

    @SerialName("message")
    val message: String? = null,

    @SerialName("analytic_event_name")
    val analyticsEventName: String? = null,
) : Parcelable
