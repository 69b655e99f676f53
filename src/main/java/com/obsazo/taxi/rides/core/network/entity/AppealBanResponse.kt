/*
 * Serializable model of ban-appeal details: a method, an email and a nested support configuration.
 * Each field falls back to null when its key is absent.
 */
package com.obsazo.taxi.rides.core.network.entity

import com.obsazo.taxi.rides.core.data.data.SupportConfigData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppealBanResponse(
    @SerialName(KEY_METHOD)
    val method: String? = null,

    @SerialName(KEY_EMAIL)
    val email: String? = null,

    @SerialName(KEY_SUPPORT)
    val support: SupportConfigData? = null,

) {
    companion object {
        private const val KEY_METHOD = "method"
        private const val KEY_EMAIL = "email"
        private const val KEY_SUPPORT = "support"
    }
}
