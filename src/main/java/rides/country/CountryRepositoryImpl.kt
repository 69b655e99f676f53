/*
 * Serves the fixed country list and picks the current country from a flag. With preferMozambique
 * true the current country is MZ, otherwise RU, and any lookup that finds nothing falls back to
 * the first list entry.
 */
package rides.country

import app.ride.api.CountryRepository
import com.obsazo.taxi.rides.core.data.data.country.Country

class CountryRepositoryImpl(
    private val preferMozambique: Boolean,
) : CountryRepository {

    private val countryList: List<Country> = CountryListProvider.createCountries()

    override fun getCountries(): List<Country> = countryList

    override fun getCurrentCountry(): Country
        {
            val target = if (preferMozambique) "MZ" else "RU"
            return countryList.firstOrNull { it.iso2 == target } ?: countryList[0]
        }

    /**
     * Returns the constructor flag itself, not a check of the list.
     */
    override fun hasCountry(): Boolean = preferMozambique

    override fun getCountryByIso2(iso2: String): Country = countryList.firstOrNull { it.iso2 == iso2 } ?: getDefaultCountry()

    override fun getDefaultCountry(): Country
        = countryList[0]
}
