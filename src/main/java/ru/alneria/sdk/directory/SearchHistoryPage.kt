/*
 * Describes a history page request, with defaults of limit 100, offset 0 and an empty filter set.
 */
package ru.alneria.sdk.directory

import java.util.EnumSet

data class SearchHistoryPage(
    val limit: Long = 100,
    val offset: Long = 0,
    val filter: EnumSet<SearchHistoryFilter> = EnumSet.noneOf(SearchHistoryFilter::class.java)
) {
    companion object
}
