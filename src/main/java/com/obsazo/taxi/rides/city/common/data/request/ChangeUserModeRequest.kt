/*
 * Serializable body carrying one required mode string, sent under the key mode.
 */
package com.obsazo.taxi.rides.city.common.data.request

import kotlinx.serialization.Serializable

@Serializable
data class ChangeUserModeRequest(
    val mode: String
)
