/*
 * Carries the share text and URL decoded from the settings' share_app object; both keys are
 * required.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShareAppData(

    @SerialName("text")
    val shareText: String,

    @SerialName("url")
    val shareUrl: String,

)
