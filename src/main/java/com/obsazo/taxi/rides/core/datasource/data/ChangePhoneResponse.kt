/*
 * Serializable holder for one nullable token, null when the JSON omits it.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class ChangePhoneResponse(
    val token: String? = null
)
