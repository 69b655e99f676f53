/*
 * Exception raised when the user's profile has no city set.
 */
package com.obsazo.taxi.rides.feature.payment.exception

class UserHasNoCityException: Exception("User has not specified a city in his profile.")
