/*
 * Reports that no node matches a city or country, extending NullPointerException and putting both
 * ids in its message.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

class NoNodeInfoForSpecificCityAndCountryException(
    cityId: Int,
    countryId: Int
) : NullPointerException(
    "Can't find node with cityId $cityId or countryId $countryId)"
)
