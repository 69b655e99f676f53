/*
 * Serializable client name and avatar fields. Every field defaults to null, so absent keys decode
 * to null.
 */
package com.obsazo.taxi.rides.core.data.data.review

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DailyReviewClientData(
    @SerialName("username")
    val name: String? = null,
    val avatar: String? = null,
    @SerialName("avatarbig")
    val avatarBig: String? = null,
    @SerialName("avatarmedium")
    val avatarMedium: String? = null,
    @SerialName("avatarsmall")
    val avatarSmall: String? = null
)
