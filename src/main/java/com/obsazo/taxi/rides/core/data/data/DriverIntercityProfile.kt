/*
 * Holds an intercity rating and a review count that defaults to zero.
 */
package com.obsazo.taxi.rides.core.data.data

data class DriverIntercityProfile(
    val rating: DriverIntercityRating?,
    val reviews_count: Int = 0
)
