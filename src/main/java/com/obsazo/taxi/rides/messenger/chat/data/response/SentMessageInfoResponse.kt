/*
 * Carries a sent message's id and time, decoded from JSON and passable as a Parcelable.
 */
package com.obsazo.taxi.rides.messenger.chat.data.response

import android.os.Parcelable
import com.obsazo.taxi.rides.messenger.chat.data.serializer.DateSerializer
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DateSerializer turns "ts" into a Date, and missing keys decode to null.
 */
@Parcelize
@Serializable
data class SentMessageInfoResponse(

    @SerialName("id")
    val id: Int? = null,

    @Serializable(with = DateSerializer::class)
    @SerialName("ts")
    val timestamp: Date? = null

) : Parcelable
