/*
 * Wraps an optional city profile and reads its order count, score and newbie flag, falling back to
 * 0, 0f or false when missing.
 */
package com.obsazo.taxi.rides.core.data.data

import java.io.Serializable

data class PassengerProfile(
    val city: PassengerCityProfile?
) : Serializable {
    companion object {
        private const val serialVersionUID = 748992621426730637L
    }

    fun getCityOrderCompleted(): Int =
        city?.order_completed ?: 0

    fun getCityRating(): Float =
        city?.rating?.score ?: 0f

    fun isNewbieRankPassenger(): Boolean =
        city?.isNewbieRankPassenger() ?: false
}
