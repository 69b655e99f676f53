/*
 * Holds a single float score that defaults to zero when omitted.
 */
package com.obsazo.taxi.rides.core.data.data

data class LorvoVioRating(
    val score: Float = 0f
)
