/*
 * Turns typed text into address autocomplete results and turns user choices into view commands.
 * The update methods push a SearchModel into a BehaviorSubject. The init pipeline debounces it,
 * drops repeats of the same query unless they are retries, resets the state to Idle with a loading
 * flag, then asks the interactor for suggestions and publishes the newest result to state. Search,
 * selection and location requests all read the last Success result in state. They also read
 * currentQuery, so they depend on the pipeline having run first.
 */
package com.obsazo.taxi.rides.feature.autocomplete.ui

import address.AddressFinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.address.model.Address
import app.address.model.SearchModel
import app.address.model.SearchResult
import app.address4.AddressDialogParams
import app.address4.AddressItem
import app.common.LocationValidator
import app.geo.LocationController
import app.ride.map.CurrentLocationEvent
import app.ride.map.LoadingState
import app.ride.map.LocationItem
import app.ride.map.SearchCompleted
import app.ride.map.TextItem
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel as BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.common.mvvm.setLiveDataValue
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor
import io.reactivex.rxjava3.core.SingleSource
import java.util.concurrent.TimeUnit

class AutocompleteViewModel(
    private val params: AddressDialogParams,
    private val interactor: AddressInteractor,
    private val appLocationManager: LocationController,
    private val user: UserProfileStore,
) : BaseViewModel2<ViewState>() {

    interface Factory {
        fun create(params: AddressDialogParams): AutocompleteViewModel
    }

    /**
     * Pre-incremented for every autocomplete call, so the first request gets 1 and each later one
     * gets one more.
     */
    private var requestCounter = 0
    /**
     * Set only after the debounce, so it lags behind text that is still being typed.
     */
    private var currentQuery = ""
    /**
     * A BehaviorSubject keeps the latest model, which markSelected and getSearchLocation read back
     * through value.
     */
    private val queryRelay = io.reactivex.rxjava3.subjects.BehaviorSubject.create<SearchModel>()

    private val stateData = MutableLiveData<SearchResult>()
    val state: LiveData<SearchResult> = stateData

    companion object;

    init {
        // запрос с тем же текстом пропускается, если это не повтор
        val isSameAddress: (SearchModel, SearchModel) -> Boolean = { old, new ->
            old.query == new.query && !new.retry
        }
        // Typing "Len" and then "Lenin" within 500 ms sends a single request for "Lenin". If a
        // newer query arrives while a request is running, switchMapSingle drops the old one. The
        // second observeOn moves the result back to the main thread for the LiveData and view
        // commands.
        safeSubscribe(
            queryRelay
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged(isSameAddress)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(::onQueryChanged)
                .switchMapSingle(::fetchAutocomplete)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onAutocompleteResult)
        )
    }

    private fun applyTypedAddress(query: String) {
        // Matches only against the last Success list. With any other state the list is empty, so
        // there can be no match.
        val matching = AddressFinder.findMatchingAddress(
            query = query,
            address = (state.value as? SearchResult.Success)?.addressList ?: emptyList()
        )

        if (matching != null && matching.endpoint) {
            // введённый текст совпал с предложенной точкой-эндпоинтом
            _viewCommands.append(app.ride.map.AddressItem(matching))
        } else {
            // With no endpoint match, a required address falls back to a location event instead of
            // a free-text address.
            if (params.addressRequired) {
                // адрес обязателен - отправляем локацию для поиска
                requestCurrentLocation()
            } else {
                // адрес, введённый вручную
                val loc = Location()
                // The manual address takes its coordinates from a default Location() and is marked
                // MANUALTEXT.
                _viewCommands.append(
                    app.ride.map.AddressItem(
                        Address(
                            address = query,
                            latitude = loc.latitude,
                            longitude = loc.longitude,
                            description = null,
                            source = AddressSourceType.MANUALTEXT
                        )
                    )
                )
            }
        }
    }

    fun updateQuery(query: String) {
        // Only entries of type Address are kept from the nearest addresses.
        val model = SearchModel.DepartureModel(
            query = query,
            nearestAddresses = params.nearestAddresses.filterIsInstance<Address>()
        )
        queryRelay.onNext(model)
    }

    fun updateRoute(query: String, departure: String) {
        val model = SearchModel.DestinationModel(
            query = query,
            departure = departure
        )
        queryRelay.onNext(model)
    }

    fun updateFavourites(query: String, favouriteEndpoints: List<Address>) {
        val model = SearchModel.OnTheWayDestinationModel(
            query = query,
            favouriteEndpoints = favouriteEndpoints
        )
        queryRelay.onNext(model)
    }

    /**
     * The retry flag gets the same query past distinctUntilChanged, which would otherwise drop it.
     * Nothing happens if no model has been pushed yet.
     */
    fun markSelected() {
        // повторяем последний запрос с флагом retry
        queryRelay.value
            ?.run {
                when (this) {
                    is SearchModel.DepartureModel -> copy(retry = true)
                    is SearchModel.DestinationModel -> copy(retry = true)
                    is SearchModel.OnTheWayDestinationModel -> copy(retry = true)
                }
            }
            ?.let(queryRelay::onNext)
    }

    /**
     * Clears the old suggestions before the request starts. Loading is shown only for non-blank
     * queries.
     */
    private fun onQueryChanged(model: SearchModel) {
        currentQuery = model.query
        stateData.setLiveDataValue(
            value = SearchResult.Idle
        )
        if (currentQuery.isNotBlank()) _viewCommands.append(LoadingState(true))
    }

    private fun fetchAutocomplete(addressModel: SearchModel): SingleSource<SearchResult> {
        // The user location is the device's last known location and may be null.
        return interactor.getAutocomplete(
            addressModel = addressModel,
            counter = ++requestCounter,
            orderTypeId = params.orderTypeId,
            userLocation = getLastKnownLocation(),
            isAddressRequired = params.addressRequired
        )
    }

    private fun onAutocompleteResult(result: SearchResult) {
        if (currentQuery.isNotBlank()) _viewCommands.append(LoadingState(false))
        stateData.setLiveDataValue(result)
    }

    /**
     * Blank input emits nothing. Otherwise the address command is sent before SearchCompleted.
     */
    fun search(query: String) {
        if (query.isBlank()) return
        applyTypedAddress(query)

        _viewCommands.append(SearchCompleted)
    }

    fun submitSearch(query: String) {
        search(query)
    }

    fun requestCurrentLocation() {
        val location = getSearchLocation()
        _viewCommands.append(CurrentLocationEvent(location))
    }

    fun onAddressSelected(addressItem: AddressItem) {
        // Finds the suggestion whose address equals the item title and whose description equals
        // its subtitle. It returns silently when the state is not Success or nothing matches.
        val address = (state.value as? SearchResult.Success)
            ?.addressList
            ?.firstOrNull {
                it.address == addressItem.title && it.description == addressItem.subtitle
            }
            ?: return

        // Non-endpoint addresses go out as formatted text, full or short according to the params
        // flag. Endpoints go out as a LocationItem.
        if (!address.endpoint) {
            address.formatAddress(params.showFullAddressInAutocomplete)
                .run(::TextItem)
                .run(_viewCommands::append)
        } else {
            address.run(::LocationItem)
                .run(_viewCommands::append)
        }
    }

    /**
     * Приоритеты выбора поисковой локации
     *
     * 1. выбранная точка [params.address], если её адрес совпадает с текущим запросом и координаты непустые
     * 2. если текущий запрос совпадает с результатом поиска - координаты результата поиска
     * 3. последняя известная локация устройства
     * 4. для [SearchModel.OnTheWayDestinationModel] при невалидной локации - координаты города пользователя
     */
    private fun getSearchLocation(): Location? {
        val model = queryRelay.value

        // точка из параметров экрана
        var searchLocation: Location? = getAddressLocation(params.address)

        // Second priority is the first suggestion whose address text exactly equals currentQuery.
        if (searchLocation == null) {
            // точка по запросу, введенному вручную
            searchLocation = findLocationByQuery()
        }
        if (searchLocation == null) {
            // This is null when the location controller has no last location.
            searchLocation = getLastKnownLocation()
        }

        // Only OnTheWayDestinationModel falls back to the city. Other models return the invalid or
        // null location unchanged.
        if (!LocationValidator.isValid(searchLocation)) {
            if (model is SearchModel.OnTheWayDestinationModel) {
                val cityLocation = user.getCity()
                    ?.run { Location(latitude ?: 0.0, longitude ?: 0.0) }
                searchLocation = cityLocation
            }
        }

        return searchLocation
    }

    /** Варианты получения местоположения для автокомплита */

    private fun findLocationByQuery(): Location? = run {
        (state.value as? SearchResult.Success)?.addressList
            ?.firstOrNull { it.address == currentQuery }
            ?.let { Location(it.latitude, it.longitude) }
    }

    private fun getAddressLocation(address: Address?): Location? = address?.run {
        // An address "Main St 1" with latitude 55.7 and longitude 0.0 yields null even when it
        // matches the query, so the lookup moves on to the suggestions.
        if (this.address != currentQuery || latitude == 0.0 || longitude == 0.0) null
        else Location(latitude, longitude)
    }

    // последняя известная локация устройства
    private fun getLastKnownLocation(): Location? = appLocationManager.getLastLocation()
        ?.let { Location(it.latitude, it.longitude) }
}
