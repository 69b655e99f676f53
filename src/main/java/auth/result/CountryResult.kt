/*
 * Sealed result whose single case carries a Country and a result code.
 */
package auth.result

import com.obsazo.taxi.rides.core.data.data.country.Country

sealed class CountryResult {
    data class Success(val country: Country, val resultCode: String): CountryResult()
}
