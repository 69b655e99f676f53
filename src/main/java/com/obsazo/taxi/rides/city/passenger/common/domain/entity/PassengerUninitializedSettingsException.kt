/*
 * Passenger exception with a fixed message about uninitialized passenger settings.
 */
package com.obsazo.taxi.rides.city.passenger.common.domain.entity

class PassengerUninitializedSettingsException() :
    PassengerException("Passenger settings is uninitialized")
