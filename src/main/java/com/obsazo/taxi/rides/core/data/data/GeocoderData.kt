/*
 * Pairs a list of address strings with a single longitude/latitude point. All three values are
 * non-null.
 */
package com.obsazo.taxi.rides.core.data.data

data class GeocoderData(
    val addressList: List<String>,
    val longitude: Double,
    val latitude: Double
)
