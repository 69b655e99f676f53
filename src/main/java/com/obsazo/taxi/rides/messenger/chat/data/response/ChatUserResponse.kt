/*
 * Chat user model that kotlinx.serialization can decode and Parcelize can pass between Android
 * components. Any absent field decodes to null.
 */
package com.obsazo.taxi.rides.messenger.chat.data.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ChatUserResponse(
    val id: Long? = null,
    val avatar: String? = null,
    val username: String? = null,
    val role: String? = null,
) : Parcelable
