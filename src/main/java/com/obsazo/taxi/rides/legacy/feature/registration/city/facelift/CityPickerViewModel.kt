/*
 * Lets the user pick a city by showing the configured nearby cities first, then search results for
 * typed text. Typed text goes through updateSearchQuery into a subject and waits 500 ms.
 * onSearchQueryChanged then either restores the configured list for an empty query or calls
 * searchCities. The list in the view state is replaced by a loading item, the search results, an
 * empty item or an error item. latestQuery is shared state that lets only the newest search write
 * the list or report an error, and a chosen city is sent as a result command.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.city.facelift

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import cities.CityInfoItem
import cities.CityItemType
import app.di.registration2.CityListViewState
import app.di.registration2.CityResultCommand
import app.di.registration2.CitySearchRepository
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel as BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.asyncOn
import com.obsazo.taxi.rides.core.common.mvvm.launchSafely
import com.obsazo.taxi.rides.core.common.mvvm.requireValue
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.data.city.CityData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import java.util.concurrent.TimeUnit

@HiltViewModel(assistedFactory = CityPickerViewModel.CityPickerViewModelFactory::class)
class CityPickerViewModel @AssistedInject constructor(
    @Assisted private val initialCityInput: String,
    private val appConfiguration: AppConfiguration,
    private val interactor: CitySearchRepository,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel2<CityListViewState>(CityListViewState()) {

    @AssistedFactory
    interface CityPickerViewModelFactory {
        fun create(initialCityInput: String): CityPickerViewModel
    }

    /**
     * Receives each raw query from updateSearchQuery; only the debounced chain in init consumes
     * it.
     */
    private val searchQuerySubject = PublishSubject.create<String>()

    // Query of the most recent search request; results for any other query are dropped
    private var latestQuery: String? = null

    /**
     * Built on first use, which is the showCities call in init, so the configuration is read once;
     * a null nearCities gives an empty list.
     */
    private val cities: List<CityInfoItem> by lazy {
        loadConfiguredCities()
    }

    init {
        showCities()

        // Typed queries are debounced before a search is started
        safeSubscribe(searchQuerySubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .doOnError { error ->
                    Timber.e(error)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { value ->
                    onSearchQueryChanged(value)
                })

        analyticsManager.logEvent(AnalyticsEvent.SIGN_IN_CITY_SELECTION_CITIES_LIST_OPEN)
    }

    private fun onSearchQueryChanged(query: String) {
        latestQuery = query
        if (query.isEmpty()) {
            showCities()
        } else {
            searchCities(query)
        }
    }

    private suspend fun loadFilteredCities(query: String) {
        // A null search result is shown as a single empty item
        val newCities = asyncOn(dispatcher = Dispatchers.IO) { interactor.searchCities(initialCityInput, query) }.await()?.map { city ->
            city.toCityItem()
        } ?: listOf(CityInfoItem(CityItemType.EMPTY))

        // A slower older request must not overwrite newer results: if "Ber" returns after "Berl"
        // was sent, its list is discarded.
        if (query != latestQuery) return
        _viewState.value = _viewState.requireValue().copy(cities = newCities)
    }

    private fun loadConfiguredCities(): List<CityInfoItem> {
        return appConfiguration.nearCities?.map {
            it.toCityItem()
        } ?: emptyList()
    }

    /**
     * Replaces the whole list with one ERROR item; called only when the latest search fails.
     */
    private fun handleGetCitiesError() {
        val cities = listOf(CityInfoItem(CityItemType.ERROR))
        _viewState.value = _viewState.requireValue().copy(cities = cities)
    }

    /**
     * The receiver may be null, in which case a DATA item without city data is still produced.
     */
    private fun CityData?.toCityItem(): CityInfoItem {
        return CityInfoItem(
            itemType = CityItemType.DATA,
            cityData = this
        )
    }

    private fun showLoadingState() {
        val cities = arrayListOf<CityInfoItem>().apply {
            add(CityInfoItem(CityItemType.LOADING))
        }
        _viewState.value = _viewState.requireValue().copy(cities = cities)
    }

    private fun showCities() {
        _viewState.value = _viewState.requireValue().copy(cities = cities)
    }

    fun selectCity(cityData: CityData?) {
        // Null selections emit no command.
        if (cityData == null) return
        _viewCommands.append(CityResultCommand(cityData))
    }

    fun updateSearchQuery(cityQuery: String) {
        searchQuerySubject.onNext(cityQuery)
    }

    /**
     * Being public, this can also be called directly without the debounce; it sets latestQuery
     * itself so its own results are accepted.
     */
    fun searchCities(cityQuery: String) {
        latestQuery = cityQuery
        showLoadingState()
        // The error handler checks latestQuery too, so a failure of an outdated request does not
        // replace the list shown for a newer query.
        launchSafely({ if (cityQuery == latestQuery) handleGetCitiesError() }) {
            loadFilteredCities(cityQuery)
        }
    }
}
