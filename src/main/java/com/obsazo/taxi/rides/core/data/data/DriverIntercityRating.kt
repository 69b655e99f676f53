/*
 * Wraps a single intercity rating score, defaulting to 0f when omitted.
 */
package com.obsazo.taxi.rides.core.data.data

data class DriverIntercityRating(
    val score: Float = 0f
)
