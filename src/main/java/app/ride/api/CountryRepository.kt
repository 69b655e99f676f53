/*
 * Declares lookups for the current, default, listed and ISO2-matched countries, and whether a
 * country is set.
 */
package app.ride.api

import com.obsazo.taxi.rides.core.data.data.country.Country

interface CountryRepository {
    fun hasCountry(): Boolean

    fun getCurrentCountry(): Country

    fun getDefaultCountry(): Country

    fun getCountries(): List<Country>

    fun getCountryByIso2(iso2: String): Country
}
