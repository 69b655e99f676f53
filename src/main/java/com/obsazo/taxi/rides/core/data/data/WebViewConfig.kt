/*
 * Carries an optional URL, read from the "url" key and null when absent, that can also be passed
 * in Android Parcels.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class WebViewConfig(
    @SerialName("url") val url: String? = null
) : Parcelable
