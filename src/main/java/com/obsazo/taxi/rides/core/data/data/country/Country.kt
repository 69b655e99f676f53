/*
 * Plain value holding a country's name, phone code, icon resource and ISO code.
 */
package com.obsazo.taxi.rides.core.data.data.country

data class Country(
    val name: String,
    val phoneCode: String,
    val iconRes: Int,
    val iso2: String,
    val phoneCodeMask: String = ""
)
