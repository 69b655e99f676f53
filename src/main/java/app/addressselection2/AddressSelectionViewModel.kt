/*
 * Runs a debounced address autocomplete and turns a picked result into a view command. Query
 * models go into a shared flow, and the init collector drops repeats, waits 500 ms, cancels
 * superseded searches and writes loading and the result into view state. selectAddress then looks
 * up the pick in the last Success result.
 */
package app.addressselection2

import address.model.AddressItem
import androidx.lifecycle.viewModelScope
import app.address.model.SearchModel as AddressModel
import app.address.model.SearchResult
import app.coroutines.CoroutineLaunchers
import app.location2.ManualLocationMapper
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx3.await
import logging.Logger as Logger2

class AddressSelectionViewModel(private val interactor: AddressInteractor) : BaseViewModel<AddressSelectionViewState>(AddressSelectionViewState()) {
    companion object

    /**
     * A replay of one keeps the latest model for the collector, even if it was emitted before the
     * collector subscribed.
     */
    private val events: MutableSharedFlow<AddressModel> = MutableSharedFlow(replay = 1)
    /**
     * Set before the debounce, so a retry reuses the newest model even when its search was
     * cancelled.
     */
    private var currentAddress: AddressModel? = null
    private var requestCount = 0
    private var query = ""

    init {
        CoroutineLaunchers.launchCatching(viewModelScope) {
            events
                // Skip a repeated query unless a retry was requested
                .distinctUntilChanged { old, new -> old.query == new.query && new.retry.not() }
                .collectLatest { address ->
                    currentAddress = address
                    // Debounce user input
                    delay(500L)

                    query = address.query
                    updateState { copy(loading = true, addressState = SearchResult.Idle) }
                    try {
                        // Only searches that survive the debounce bump the counter and reach the
                        // interactor.
                        requestCount += 1
                        val result = interactor.getAutocomplete(address, requestCount, null, null, true).await()
                        updateState { copy(loading = false, addressState = result) }
                    } catch (cause: CancellationException) {
                        // Rethrown so collectLatest can cancel a superseded search instead of
                        // showing it as an error.
                        throw cause
                    } catch (cause: Exception) {
                        updateState { copy(loading = false, addressState = SearchResult.Error(cause)) }
                        Logger2.error(cause)
                    }
                }
        }
    }

    internal fun selectAddress(addressItem: AddressItem) {
        val state = state.value
        val response = state.addressState
        // Only a Success result with a list can be picked from; otherwise nothing is sent.
        if (response is SearchResult.Success && response.addressList != null) {
            val linksSearchResult = response.addressList
            // The row is matched on both title and subtitle, and with no match the pick is
            // ignored.
            val address = linksSearchResult.firstOrNull { it.address == addressItem.title && it.description == addressItem.subtitle } ?: return
            if (address.endpoint) {
                sendCommand(AddressSelectedState(ManualLocationMapper.toLocationItem(address)))
            } else {
                sendCommand(TextState(address.formatAddress(true)))
            }
        }
    }

    fun setDepartureSelected() {
        CoroutineLaunchers.launchCatching(viewModelScope) {
            // Expects onQueryChanged to have emitted first, because the cast needs a
            // DepartureModel.
            val departureModel = currentAddress as AddressModel.DepartureModel
            // Setting retry to true gets past distinctUntilChanged even when the query is
            // unchanged.
            events.emit(departureModel.copy(retry = true))
        }
    }

    fun onQueryChanged(query: String) {
        CoroutineLaunchers.launchCatching(viewModelScope) {
            // A non-retry model with the same query as the previous one is dropped by the
            // collector.
            events.emit(AddressModel.DepartureModel(query, false, emptyList()))
        }
    }
}
