/*
 * Open base exception for passenger-side errors that carries a message.
 */
package com.obsazo.taxi.rides.city.passenger.common.domain.entity

open class PassengerException(message: String) : Exception(message)
