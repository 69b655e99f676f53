/*
 * Loads the country list into the view state on creation. When a country is chosen, it posts that
 * country as a country-selection result and then queues a command to close the screen.
 */
package app.di.mvvm

import app.common.emptyString
import app.ride.api.CountryRepository
import app.result.NavigationResultKey
import app.result.ResultBus
import auth.result.CountryResult
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.data.data.country.Country
import rides.country.CountryListProvider

class CountrySelectionViewModel(
    private val repository: CountryRepository,
    private val navigationResultDispatcher: ResultBus
) : BaseViewModel2<CountryViewState>(CountryViewState()) {

    init {
        loadCountries()
    }

    private fun loadCountries() {
        val supportedCountries = mutableListOf<Country>()

        for (country in repository.getCountries()) {
            // When repository.hasCountry() is true every country is kept; when it is false only
            // the country with iso2 "RU" is kept.
            if (repository.hasCountry() || country.iso2 == "RU") {
                supportedCountries.add(country)
            }
        }

        val viewState = _viewState
        // requireNotNull throws IllegalStateException if the state holds no value at this point.
        viewState.setValue(requireNotNull(viewState.value).copy(countryItems = supportedCountries))
    }

    fun selectCountry(country: Country) {
        navigationResultDispatcher.postResult(
            NavigationResultKey.COUNTRY_SELECTION,
            CountryResult.Success(country, String.emptyString())
        )

        // The result is posted before the close command, so it is already available when the
        // screen closes.
        _viewCommands.append(CloseCountrySelectionCommand)
    }

    fun onSearchQueryChanged(searchFilter: String) {
        // Only when no country is set: a query that contains the MZ code at once selects the
        // repository's default country, which also closes the screen.
        if (!repository.hasCountry() && CountryListProvider.CountryCode.MZ.code in searchFilter) {
            selectCountry(repository.getDefaultCountry())
        }
    }
}
