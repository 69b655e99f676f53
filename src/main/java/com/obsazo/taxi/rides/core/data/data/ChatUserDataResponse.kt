/*
 * One labelled chat user data value, decoded from snake_case JSON keys and Parcelable for Android.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let payloads omit any key.
 */
@Parcelize
@Serializable
data class ChatUserDataResponse(
    val value: String? = null,
    val label: String? = null,
    @SerialName("is_displayed_to_agent") val isDisplayedToAgent: Boolean? = null,
    @SerialName("transcript_field_name") val transcriptFieldName: String? = null,
) : Parcelable
