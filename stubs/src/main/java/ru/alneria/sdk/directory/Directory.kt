// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the directory (search) engine:
// objects, queries, results and suggestions. With no directory data behind it, a search finds
// nothing and a suggestion list is empty; both complete at once.
package ru.alneria.sdk.directory

import ru.alneria.sdk.Context
import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.GeoPointWithElevation

/** An object of the directory: a firm, a building, a place. */
open class DirectoryObject(
    val title: String = "",
    val subtitle: String = "",
    val id: DgisObjectId? = null,
    val markerPosition: GeoPointWithElevation? = null,
) : NativeObject(0L)

/** A part of a text that matched the query; offset and length count UTF-8 bytes. */
data class MarkedUpTextSpan(val offset: Long, val length: Long)

data class MarkedUpText(val text: String, val matchedParts: List<MarkedUpTextSpan> = emptyList())

class Suggest(
    val title: MarkedUpText,
    val subtitle: MarkedUpText,
    val handler: SuggestHandler,
) : NativeObject(0L)

class SearchQuery internal constructor(
    val queryText: String,
    val pageSize: Int?,
    val areaOfInterest: GeoRect?,
    val spatialRestriction: List<GeoPoint>?,
    val sortingType: SortingType?,
    val allowedResultTypes: List<ObjectType>,
) : NativeObject(0L)

data class SearchQueryWithInfo(val searchQuery: SearchQuery, val title: String, val subtitle: String)

class PerformSearchHandler(val searchQuery: SearchQuery) : NativeObject(0L)

class IncompleteTextHandler(val queryText: String) : NativeObject(0L)

class SuggestQuery internal constructor(val queryText: String) : NativeObject(0L)

class SearchQueryBuilder private constructor(private val queryText: String) {
    private var pageSize: Int? = null
    private var areaOfInterest: GeoRect? = null
    private var spatialRestriction: List<GeoPoint>? = null
    private var sortingType: SortingType? = null
    private var allowedResultTypes: List<ObjectType> = emptyList()

    fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }
    fun setAreaOfInterest(rect: GeoRect?) = apply { areaOfInterest = rect }
    fun setSpatialRestriction(points: List<GeoPoint>?) = apply { spatialRestriction = points }
    fun setSortingType(sortingType: SortingType) = apply { this.sortingType = sortingType }
    fun setAllowedResultTypes(types: List<ObjectType>) = apply { allowedResultTypes = types }

    fun build() = SearchQuery(queryText, pageSize, areaOfInterest, spatialRestriction, sortingType, allowedResultTypes)

    companion object {
        @JvmStatic
        fun fromQueryText(queryText: String) = SearchQueryBuilder(queryText)

        @JvmStatic
        fun fromQuery(query: SearchQuery) = SearchQueryBuilder(query.queryText).also {
            it.pageSize = query.pageSize
            it.areaOfInterest = query.areaOfInterest
            it.spatialRestriction = query.spatialRestriction
            it.sortingType = query.sortingType
            it.allowedResultTypes = query.allowedResultTypes
        }
    }
}

class Page(val items: List<DirectoryObject>)

class SearchResult(val firstPage: Page?) : NativeObject(0L)

/** Today's opening state filter. */
class IsOpenNow

/** A filter a widget offers. */
class DynamicFilter(val name: String)

/** Searches the directory and suggests completions. */
class SearchManager private constructor(val type: SearchType) : NativeObject(0L) {
    fun search(query: SearchQuery): Future<SearchResult> =
        Future<SearchResult>().also { it.complete(SearchResult(null)) }

    fun suggest(query: SuggestQuery): Future<SuggestResult> =
        Future<SuggestResult>().also { it.fail(UnsupportedOperationException("Directory data is not available")) }

    fun searchByDirectoryObjectId(id: DgisObjectId): Future<DirectoryObject> =
        Future<DirectoryObject>().also { it.fail(NoSuchElementException("No directory object $id")) }

    companion object {
        @JvmStatic
        fun createSmartManager(context: Context) = SearchManager(SearchType.DEFAULT)

        @JvmStatic
        fun createOnlineManager(context: Context) = SearchManager(SearchType.ONLINE)

        @JvmStatic
        fun createOfflineManager(context: Context) = SearchManager(SearchType.OFFLINE)
    }
}

/** The search manager of the given type. */
fun searchManager(type: SearchType, context: Context): SearchManager = when (type) {
    SearchType.ONLINE -> SearchManager.createOnlineManager(context)
    SearchType.OFFLINE -> SearchManager.createOfflineManager(context)
    else -> SearchManager.createSmartManager(context)
}
