/*
 * Returns copies of driver or passenger profiles with a new rating inside their city data, leaving
 * inputs unchanged. A null city or null rating stays null, so the new score is then dropped.
 */
package com.obsazo.taxi.rides.core.data

import com.obsazo.taxi.rides.core.data.data.DriverProfile
import com.obsazo.taxi.rides.core.data.data.PassengerProfile

class ProfileRatingUpdater {

    fun withDriverRating(driverProfile: DriverProfile, rating: Float): DriverProfile {
        val updatedCity = driverProfile.city?.copy(
            rating = driverProfile.city.rating?.copy(score = rating),
        )
        return driverProfile.copy(city = updatedCity)
    }

    fun withPassengerRating(
        passengerProfile: PassengerProfile,
        rating: Float,
        ratingCount: Long,
    ): PassengerProfile {
        val updatedCity = passengerProfile.city?.copy(
            rating = passengerProfile.city.rating?.copy(rating, ""),
            order_completed = ratingCount.toInt(),
        )
        return passengerProfile.copy(city = updatedCity)
    }
}
