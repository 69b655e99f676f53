/*
 * Holds nullable showDriver and showPassenger flags as one value.
 */
package com.obsazo.taxi.rides.data

data class MessengerData(val showDriver: Boolean?, val showPassenger: Boolean?)
