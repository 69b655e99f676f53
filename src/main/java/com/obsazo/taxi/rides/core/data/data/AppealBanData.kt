/*
 * Holds kotlinx-serializable settings for appealing a ban, each defaulting to null.
 */
package com.obsazo.taxi.rides.core.data.data

import kotlinx.serialization.Serializable

@Serializable
data class AppealBanData (val method: String? = null,
                          val email: String? = null,
                          val support: SupportConfigData? = null
)
