/*
 * Builds the country list in a fixed order, MZ first, so index 0 is what callers treat as the
 * default.
 */
package rides.country

import app.common.empty
import app.resources.AlertIcon
import com.obsazo.taxi.rides.core.data.data.country.Country
import java.util.Locale

/**
 * Fixed list of supported countries with display name, phone code and flag.
 */
internal object CountryListProvider {
    /**
     * Each constant's name is the ISO 3166 alpha-2 code and its value the dialing code without the
     * plus.
     */
    enum class CountryCode(val code: String) {
        MZ("258"),
        RU("7"),
    }

    fun createCountries(): List<Country> = listOf(
        Country(
            name = Locale(String.empty, CountryCode.MZ.name).displayName,
            phoneCode = "+${CountryCode.MZ.code}",
            iconRes = AlertIcon.ic_flag_mz,
            iso2 = CountryCode.MZ.name,
        ),
        Country(
            name = Locale(String.empty, CountryCode.RU.name).displayName,
            phoneCode = "+${CountryCode.RU.code}",
            iconRes = AlertIcon.ic_flag_ru,
            iso2 = CountryCode.RU.name,
        ),
    )
}
