/*
 * Wraps one url string, empty by default, with no JSON key annotation.
 */
package com.obsazo.taxi.rides.core.data.data

data class LorvoVioBrand(
    val url: String = ""
)
