/*
 * Serializable reply to a profile edit, where profile stays null when absent.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class EditProfileResponse(
    val profile: ProfileResponse? = null
)
