/*
 * Drives a search screen. Text from setQuery flows into queryFlow, whose collector asks the
 * current SearchManager for suggestions and turns each one into a UI item with bolded match spans
 * and an optional distance. Tapping an item reports the chosen directory object, replaces the
 * query text, or runs a full search whose first page replaces the shown items. Every list lands in
 * _currentItems, and a combine with the visibility flag maps it onto _uiState. The configurator
 * setters only store options, which the next suggest or search request reads when it is built.
 */
package ru.alneria.sdk.directory

import android.graphics.Typeface
import android.location.Location
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Future
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.coordinates.distance
import ru.alneria.sdk.geometry.getPoint
import ru.alneria.sdk.directory.searchManager as createSearchManager
import ru.alneria.sdk.positioning.LocationService

/**
 * Serves as both the ViewModel and the SearchViewConfigurator. The view passes options in through
 * the setters and reads uiState back. Construction takes the page size, sorting type and suggestor
 * type from options and builds the first SearchManager for options.searchType.
 */
internal class SearchViewModel(options: SearchOptions) :
    ViewModel(),
    SearchViewConfigurator {
    /**
     * A MainScope created here. onCleared cancels it, which stops both collectors launched in
     * init.
     */
    private val viewModelScope = MainScope()
    /**
     * These are plain mutable fields, not flows. A new value is read only when the next query is
     * built, so changing one does not re-run a request already sent.
     */
    internal var pageSizeFlow = options.pageSize

    private var sortingTypeFlow = options.sortingType
    internal var suggestorTypeFlow = options.suggestorType
    /**
     * An empty list means no type filter, because the suggest query sets allowed types only when
     * this list is non-empty.
     */
    internal var allowedSuggestedTypesFlow = listOf<SuggestedType>()
    /**
     * Same rule for full searches: the filter is applied only when this list is non-empty.
     */
    private var allowedSearchResulTypes = listOf<ObjectType>()

    /**
     * MutableStateFlow drops an assignment equal to its current value, so setting the same query
     * twice does not send a second suggest request.
     */
    private val queryFlow: MutableStateFlow<String> = MutableStateFlow("")
    internal var areaOfInterestFlow: GeoRect? = null
    internal var spatialRestrictionsFlow: List<GeoPoint>? = null
    /**
     * Cleared after the first non-empty query shows Loading and set again when the query becomes
     * empty. Loading therefore appears once per typing session rather than on every keystroke.
     */
    internal var isSuggestEmittingForFirstTime = true

    /**
     * Single sink for both suggest and search results. The combine in init derives _uiState from
     * it.
     */
    internal val _currentItems: MutableStateFlow<List<SearchOrSuggestUiItem>> =
        MutableStateFlow(listOf())

    /**
     * Gate on top of the items: while false, even a non-empty list maps to NoResults.
     */
    private val _isResultsVisible = MutableStateFlow(false)
    /**
     * Also written directly by the tap handlers, closeSearch and the query collector. Its value is
     * the last write from any of these paths, not only from the combine.
     */
    internal val _uiState = MutableStateFlow<SearchUiState>(SearchUiState.NoResults)

    val adapterItemCallback = object : AdapterItemCallback {
        // Shows the tapped title in the query field and reports the object. No new request is
        // started.
        override fun searchItemTappedCallback(item: SearchOrSuggestUiItem.SearchUiItem) {
            _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                item.title.toString(),
                false
            )
            searchViewCallbackManager.notifyCallbacks {
                it.directoryObjectChosen(item.directoryObject)
            }
        }

        // Each handler kind is checked with its own if. Every branch sets UpdatedQueryFromSuggest
        // before its action runs.
        override fun suggestItemTappedCallback(item: SearchOrSuggestUiItem.SuggestUiItem) {
            if (item.handler.isObjectHandler()) {
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                    item.title.toString(),
                    false
                )
                searchViewCallbackManager.notifyCallbacks {
                    it.directoryObjectChosen(item.handler.getAsObjectHandler()!!.item)
                }
            }
            if (item.handler.isPerformSearchHandler()) {
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                    item.title.toString(),
                    false
                )
                // Runs the suggest's own SearchQuery, which the private overload rebuilds with the
                // current paging, area, restriction, sorting and type settings.
                performSearch(item.handler.getAsPerformSearchHandler()!!.searchQuery)
            }
            // This is the only branch that passes true. It writes the new text to the UI state
            // only; queryFlow keeps beforeValue until setQuery is called again.
            if (item.handler.isIncompleteTextHandler()) {
                val beforeValue = queryFlow.value
                val afterValue = item.handler.getAsIncompleteTextHandler()!!.queryText
                _uiState.value = SearchUiState.UpdatedQueryFromSuggest(
                    afterValue,
                    true
                )
                "query changed by suggest tapping from $beforeValue to $afterValue"
            }
        }
    }

    /**
     * setSearchViewCallbacks hands the listener list to it, and every notification in this class
     * goes through notifyCallbacks.
     */
    internal val searchViewCallbackManager = CallbackManager<SearchViewCallback>()
    val uiState: StateFlow<SearchUiState> = _uiState
    /**
     * Null until setLocationProvider is called. Without it, items carry no distance string.
     */
    private var locationSource: LocationService? = null
    /**
     * Kept so runSearch and hideSearchResults can close the request in flight.
     */
    private var searchFuture: Future<SearchResult>? = null
    internal var suggestFuture: Future<SuggestResult>? = null
    /**
     * Replaced by setSearchType. The next suggest or search request uses the new manager.
     */
    internal var searchManager: SearchManager = createSearchManager(options.searchType, DGis.context())

    init {
        viewModelScope.launch {
            // combine emits whenever either flow changes, using the latest value of both. For
            // example, hideSearchResults while three items are shown turns Success into NoResults
            // without touching the items. stateIn starts the collection in viewModelScope, and the
            // lambda's write to _uiState is what matters.
            combine(_currentItems, _isResultsVisible) { items, isResultsVisibilityFlag ->
                if (items.isEmpty()) {
                    _uiState.value = SearchUiState.NoResults
                } else {
                    if (!isResultsVisibilityFlag) {
                        _uiState.value = SearchUiState.NoResults
                    } else {
                        _uiState.value = SearchUiState.Success(items)
                    }
                }
            }.stateIn(viewModelScope)
        }

        viewModelScope.launch {
            // Runs for each distinct query value. Each new value first closes the previous suggest
            // request.
            queryFlow.collect { query ->
                suggestFuture?.close()
                if (query.isNotEmpty()) {
                    if (isSuggestEmittingForFirstTime) {
                        _uiState.value = SearchUiState.Loading
                        isSuggestEmittingForFirstTime = false
                    }
                    // The options are read at this moment, so setters called mid-typing only
                    // affect the next keystroke's request.
                    val suggestQuery = SuggestQueryBuilder.fromQueryText(query)
                        .setLimit(pageSizeFlow)
                        .setAreaOfInterest(areaOfInterestFlow)
                        .setSuggestorType(suggestorTypeFlow)
                        .setSpatialRestriction(spatialRestrictionsFlow)
                    if (allowedSuggestedTypesFlow.isNotEmpty()) {
                        suggestQuery.setAllowedResultTypes(allowedSuggestedTypesFlow)
                    }
                    suggestFuture =
                        searchManager.suggest(
                            suggestQuery.build()
                        )
                    // The first lambda handles a result and the second a failure. Both write to
                    // _currentItems, which the combine turns into UI state.
                    suggestFuture?.onComplete(
                        { result ->
                            if (result.suggests.isEmpty()) {
                                _currentItems.value = listOf()
                            }
                            _currentItems.value = result.suggests.map { suggestResult ->
                                toSuggestUiItem(suggestResult)
                            }
                        },

                        {
                            _currentItems.value = listOf()
                        }
                    )
                } else {
                    // An empty query clears the list, tells callbacks the search was aborted, and
                    // re-arms Loading for the next typing session.
                    suggestFuture?.close()
                    _currentItems.value = listOf()
                    searchViewCallbackManager.notifyCallbacks {
                        it.searchAborted()
                    }
                    isSuggestEmittingForFirstTime = true
                }
            }
        }
    }

    /**
     * Builds a new query from the text last given to setQuery plus all stored options.
     */
    fun performSearch() {
        val searchQuery = SearchQueryBuilder.fromQueryText(queryFlow.value)
            .setPageSize(pageSizeFlow)
            .setAreaOfInterest(areaOfInterestFlow)
            .setSpatialRestriction(spatialRestrictionsFlow)
            .setSortingType(sortingTypeFlow)

        if (allowedSearchResulTypes.isNotEmpty()) {
            searchQuery.setAllowedResultTypes(allowedSearchResulTypes)
        }

        val query = searchQuery.build()
        runSearch(query)
    }

    /**
     * Starts from a query supplied by a suggest, then applies the current paging, area,
     * restriction and sorting settings on top of it.
     */
    private fun performSearch(query: SearchQuery) {
        val searchQuery = SearchQueryBuilder.fromQuery(query)
            .setPageSize(pageSizeFlow)
            .setAreaOfInterest(areaOfInterestFlow)
            .setSpatialRestriction(spatialRestrictionsFlow)
            .setSortingType(sortingTypeFlow)

        if (allowedSearchResulTypes.isNotEmpty()) {
            searchQuery.setAllowedResultTypes(allowedSearchResulTypes)
        }

        val searchQueryWithAllOptions = searchQuery.build()
        runSearch(searchQueryWithAllOptions)
    }

    // Span offsets and lengths are given in UTF-8 bytes of the text.
    private fun boldMatchedSubstrings(text: String, matchedParts: List<MarkedUpTextSpan>): SpannedString {
        // Span offsets and lengths count UTF-8 bytes, while Spannable needs char indices. Each
        // span's start is found by decoding the bytes before it, and its length by decoding its own
        // byte range. For
        // example, in "Café bar" a span at byte offset 6 with length 3 decodes to "bar", which
        // sits at char 5 because "é" takes two bytes.
        val utf8bytes = text.toByteArray()
        val spannable = SpannableString.valueOf(text)

        matchedParts.forEach { span ->
            val textPart = String(
                utf8bytes.copyOfRange(
                    span.offset.toInt(),
                    span.offset.toInt() + span.length.toInt()
                )
            )
            // The char start is the length of the text decoded from the bytes before the span.
            val start = String(utf8bytes.copyOfRange(0, span.offset.toInt())).length
            // The end is taken from the decoded span's char length, so start and end are both in
            // char units.
            val end = start + textPart.length

            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start would take the bold
            // style, while text inserted at its end would not.
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Freezes the marked-up text into an immutable SpannedString.
        return SpannedString(spannable)
    }

    /**
     * Needed because the ViewModel takes SearchOptions in its constructor. The unchecked cast
     * holds only when the provider asks for SearchViewModel.
     */
    class Factory(private val options: SearchOptions) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SearchViewModel(options) as T
        }
    }

    /**
     * Closes both pending requests before sending the new one. Only the first page of results is
     * shown.
     */
    private fun runSearch(query: SearchQuery) {
        suggestFuture?.close()
        searchFuture?.close()

        searchFuture = searchManager.search(query)
        searchFuture?.onComplete(
            { searchResult ->
                val firstPage = searchResult.firstPage
                // A result with no first page counts as a success with an empty list, both for the
                // items and for the callbacks.
                if (firstPage != null) {
                    _currentItems.value = firstPage
                        .items
                        .map { toSearchUiItem(it) }
                    searchViewCallbackManager.notifyCallbacks {
                        it.searchCompletedSuccessfully(firstPage.items)
                    }
                } else {
                    _currentItems.value = listOf()
                    searchViewCallbackManager.notifyCallbacks {
                        it.searchCompletedSuccessfully(listOf())
                    }
                }
            },
            { exc ->
                _currentItems.value = listOf()
                // A failure clears the list and passes on the exception message, or an empty
                // string when there is none.
                searchViewCallbackManager.notifyCallbacks {
                    it.searchCompletedWithException(exc.message ?: "")
                }
            }
        )
    }

    /**
     * A distance is computed only when a location source is set, it has a last location, and
     * getPoint turns the marker position into a point. Any missing step leaves the distance string
     * null.
     */
    private fun toSearchUiItem(directoryObject: DirectoryObject): SearchOrSuggestUiItem.SearchUiItem {
        val location: Location? = locationSource?.lastLocation
        var destanceString: String? = null
        if (location != null) {
            val markerPosition = directoryObject.markerPosition
            if (markerPosition != null) {
                val markerPositionGeoPoint = getPoint(markerPosition)
                if (markerPositionGeoPoint != null) {
                    val distance = markerPositionGeoPoint
                        .distance(
                            GeoPoint(
                                location.latitude,
                                location.longitude
                            )
                        )

                    destanceString = distance?.getFormattedKm()
                }
            }
        }

        return with(directoryObject) {
            SearchOrSuggestUiItem.SearchUiItem(
                directoryObject,
                SpannedString(SpannableStringBuilder().apply {
                    // start is the builder's length before appending, which is 0 here, so the
                    // whole title is bold.
                    val span = StyleSpan(Typeface.BOLD)
                    val start = length
                    append(title)
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }),
                SpannedString(SpannableStringBuilder().apply { append(subtitle) }),
                destanceString,
                id
            )
        }
    }

    /**
     * Unlike search items, only the matched parts of the title and subtitle are bold. The
     * directory object is filled only for an object handler when a location is known, so with no
     * location directoryObject stays null even for an object suggest.
     */
    internal fun toSuggestUiItem(suggest: Suggest): SearchOrSuggestUiItem.SuggestUiItem {
        val location: Location? = locationSource?.lastLocation
        var destanceString: String? = null
        var directoryObject: DirectoryObject? = null
        with(suggest) {
            if (handler.isObjectHandler() && location != null) {
                val markerPosition = handler.getAsObjectHandler()!!.item.markerPosition
                if (markerPosition != null) {
                    val markerPositionGeoPoint = getPoint(markerPosition)
                    if (markerPositionGeoPoint != null) {
                        val distance = markerPositionGeoPoint
                            .distance(
                                GeoPoint(
                                    location.latitude,
                                    location.longitude
                                )
                            )

                        destanceString = distance?.getFormattedKm()
                    }
                }
                directoryObject = handler.getAsObjectHandler()!!.item
            }

            return SearchOrSuggestUiItem.SuggestUiItem(
                directoryObject,
                boldMatchedSubstrings(title.text, title.matchedParts),
                boldMatchedSubstrings(subtitle.text, subtitle.matchedParts),
                destanceString,
                suggest.handler
            )
        }
    }

    /**
     * Listeners are notified before SearchClosed is set. Items and pending requests are left as
     * they are.
     */
    fun closeSearch() {
        searchViewCallbackManager.notifyCallbacks {
            it.searchClosed()
        }
        _uiState.value = SearchUiState.SearchClosed
    }

    /**
     * The items stay in _currentItems, so showSearchResults can show them again without a new
     * request.
     */
    fun hideSearchResults() {
        suggestFuture?.close()
        searchFuture?.close()
        _isResultsVisible.value = false
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }

    override fun setAllowedSearchResultTypes(allowedSearchResultTypes: List<ObjectType>) {
        this.allowedSearchResulTypes = allowedSearchResultTypes
    }

    override fun setAllowedSuggestedTypes(allowedSuggestedTypes: List<SuggestedType>) {
        this.allowedSuggestedTypesFlow = allowedSuggestedTypes
    }

    override fun setAreaOfInterest(rect: GeoRect?) {
        this.areaOfInterestFlow = rect
    }

    override fun setLocationProvider(provider: LocationService?) {
        this.locationSource = provider
    }

    override fun setPageSize(size: Int) {
        this.pageSizeFlow = size
    }

    /**
     * Marks results visible before the query changes, so the suggestions it triggers are shown.
     */
    fun setQuery(query: String) {
        _isResultsVisible.value = true
        this.queryFlow.value = query
    }

    /**
     * Creates a new manager. Pending futures from the old manager are not closed here.
     */
    override fun setSearchType(type: SearchType) {
        this.searchManager = createSearchManager(type, DGis.context())
    }

    fun setSearchViewCallbacks(callbacks: List<SearchViewCallback>) {
        searchViewCallbackManager.setCallbacks(callbacks)
    }

    override fun setSortingType(sortingType: SortingType) {
        this.sortingTypeFlow = sortingType
    }

    override fun setSpatialRestrictions(spatialRestriction: List<GeoPoint>?) {
        this.spatialRestrictionsFlow = spatialRestriction
    }

    override fun setSuggestorType(suggestorType: SuggestorType) {
        this.suggestorTypeFlow = suggestorType
    }

    /**
     * Shows again the items kept by hideSearchResults. An empty list still maps to NoResults.
     */
    fun showSearchResults() {
        this._isResultsVisible.value = true
    }
}
