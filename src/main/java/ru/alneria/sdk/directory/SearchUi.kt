package ru.alneria.sdk.directory

import android.content.Context
import android.text.SpannedString
import android.util.AttributeSet
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Meter
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.navigation.contextWrapper
import ru.alneria.sdk.positioning.LocationService

/** Settings the search layout starts with. */
public data class SearchOptions(
    val pageSize: Int = 10,
    val sortingType: SortingType = SortingType.BY_RELEVANCE,
    val suggestorType: SuggestorType = SuggestorType.DEFAULT,
    val searchType: SearchType = SearchType.DEFAULT,
) {
    public companion object {
        /** Options for a layout declared in XML; the layout's attributes keep the defaults. */
        @JvmStatic
        public fun fromAttributes(context: Context, attrs: AttributeSet?): SearchOptions = SearchOptions()
    }
}

/** What the search layout shows. */
internal sealed class SearchUiState {
    object Loading : SearchUiState()
    object NoResults : SearchUiState()
    object SearchClosed : SearchUiState()
    data class Success(val value: List<SearchOrSuggestUiItem>) : SearchUiState()
    data class UpdatedQueryFromSuggest(val text: String, val shouldUpdateQuery: Boolean) : SearchUiState()
}

/** A row of the result list: a found object or a suggestion. */
public sealed class SearchOrSuggestUiItem {
    abstract val title: SpannedString
    abstract val subtitle: SpannedString
    abstract val distance: String?

    data class SearchUiItem(
        val directoryObject: DirectoryObject,
        override val title: SpannedString,
        override val subtitle: SpannedString,
        override val distance: String?,
        val id: DgisObjectId?,
    ) : SearchOrSuggestUiItem()

    data class SuggestUiItem(
        val directoryObject: DirectoryObject?,
        override val title: SpannedString,
        override val subtitle: SpannedString,
        override val distance: String?,
        val handler: SuggestHandler,
    ) : SearchOrSuggestUiItem()
}

/** Taps on the rows of the result list. */
public interface AdapterItemCallback {
    fun searchItemTappedCallback(item: SearchOrSuggestUiItem.SearchUiItem)
    fun suggestItemTappedCallback(item: SearchOrSuggestUiItem.SuggestUiItem)
}

/** What the search layout reports to the app. */
public interface SearchViewCallback {
    public fun directoryObjectChosen(directoryObject: DirectoryObject?) {}
    public fun searchCompletedSuccessfully(items: List<DirectoryObject>) {}
    public fun searchCompletedWithException(message: String) {}
    public fun searchAborted() {}
    public fun searchClosed() {}
}

/** Holds callbacks and calls each of them. */
internal class CallbackManager<T> {
    private var callbacks: List<T> = emptyList()

    fun setCallbacks(callbacks: List<T>) {
        this.callbacks = callbacks.toList()
    }

    fun notifyCallbacks(action: (T) -> Unit) {
        callbacks.forEach(action)
    }
}

/** The settings of the search engine behind the search layout. */
public interface SearchViewConfigurator {
    public fun setAllowedSearchResultTypes(allowedSearchResultTypes: List<ObjectType>)
    public fun setAllowedSuggestedTypes(allowedSuggestedTypes: List<SuggestedType>)
    public fun setAreaOfInterest(rect: GeoRect?)
    public fun setLocationProvider(provider: LocationService?)
    public fun setPageSize(size: Int)
    public fun setSearchType(type: SearchType)
    public fun setSortingType(sortingType: SortingType)
    public fun setSpatialRestrictions(spatialRestriction: List<GeoPoint>?)
    public fun setSuggestorType(suggestorType: SuggestorType)
}

/** Turns speech into the text of a query. */
public interface SpeechRecognizer {
    public fun recognize(onResult: (String) -> Unit)
}

/** Kilometres with one decimal, e.g. "1.2". */
internal fun Meter.getFormattedKm(): String = String.format(java.util.Locale.US, "%.1f", value / 1000f)

/** The context themed for the search layout. */
internal fun Context.contextWrapper(): Context = contextWrapper(null)
