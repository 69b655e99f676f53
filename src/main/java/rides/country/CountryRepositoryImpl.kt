package rides.country

import app.ride.api.CountryRepository
import com.obsazo.taxi.rides.core.data.data.country.Country

class CountryRepositoryImpl(
    private val preferMozambique: Boolean,
) : CountryRepository {

    override val countries: List<Country> = CountryListProvider.createCountries()

    override val currentCountry: Country
        get() {
            val target = if (preferMozambique) "MZ" else "RU"
            // Falls back to the first listed country when the target ISO code is absent.
            return countries.firstOrNull { it.iso2 == target } ?: countries[0]
        }

    /**
     * Reflects only the preferMozambique flag, not the contents of countries.
     */
    override fun hasCountry(): Boolean = preferMozambique

    override fun getCountryByIso2(iso2: String?): Country? = countries.firstOrNull { it.iso2 == iso2 }

    override val defaultCountry: Country
        get() = countries[0]
}
