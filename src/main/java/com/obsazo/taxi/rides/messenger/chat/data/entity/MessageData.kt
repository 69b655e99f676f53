/*
 * Carries optional message text that can be both serialized and passed in an Android Parcel.
 */
package com.obsazo.taxi.rides.messenger.chat.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class MessageData(val text: String? = null) : Parcelable
