/*
 * Holds the countries offered for selection, an empty list by default.
 */
package app.di.mvvm

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.data.data.country.Country

data class CountryViewState(
    val countryItems: List<Country> = emptyList(),
) : ViewState
