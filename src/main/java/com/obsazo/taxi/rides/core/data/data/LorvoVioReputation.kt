/*
 * Pairs a float value with text, defaulting to zero and empty.
 */
package com.obsazo.taxi.rides.core.data.data

data class LorvoVioReputation(
    val value: Float = 0f,
    val text: String = ""
)
