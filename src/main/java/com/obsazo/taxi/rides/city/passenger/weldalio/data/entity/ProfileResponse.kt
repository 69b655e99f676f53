/*
 * Serializable profile holding only the email, which stays null if the field is missing.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponse(
    val email: String? = null
)
