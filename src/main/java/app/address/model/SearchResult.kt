/*
 * Represents a search's progress as idle, loading, failed with a throwable, or succeeded with
 * addresses and a query string that defaults to empty.
 */
package app.address.model

import app.common.emptyString

sealed class SearchResult {
    data class Error(val throwable: Throwable) : SearchResult()
    object Idle : SearchResult()
    object Loading : SearchResult()
    data class Success(
        val addressList: List<Address>,
        val searchQuery: String = String.emptyString()
    ) : SearchResult()
}
