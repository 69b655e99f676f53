/*
 * Builds feed filter data from a filters response: the manual-location switch plus the order
 * types, converted into filters.
 */
package app.mapper

import app.driver.model.FeedFilter
import app.driver.model.FeedFiltersData
import com.obsazo.taxi.rides.core.datasource.data.FeedFiltersResponse
import com.obsazo.taxi.rides.core.datasource.data.FilterResponse

object FeedFiltersMapper {

    private fun mapFilters(filters: List<FilterResponse>?): List<FeedFilter> {
        return filters?.map {
            // A missing id becomes 0 and a missing title becomes empty text; the third argument is
            // always false, whatever the response holds.
            FeedFilter(it.id ?: 0, it.title ?: "", false)
        } ?: emptyList()
    }

    fun map(data: FeedFiltersResponse): FeedFiltersData {
        val manualLocationEnabled = data.manualLocation?.enabled ?: false
        val feedFilter = mapFilters(data.orderTypes)
        return FeedFiltersData(manualLocationEnabled, feedFilter)
    }
}
