/*
 * Signals, through a fixed message, that a pin location was null.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.domain.entity

class PinLocationException: Exception("Pin location is null")
