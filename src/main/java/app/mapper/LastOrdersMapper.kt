/*
 * Flattens a last-orders response into app form. Flags default to false, texts to empty and the
 * radius to 0. The filter id and the multibid values stay nullable.
 */
package app.mapper

import app.driver.model.GetLastOrders
import com.obsazo.taxi.rides.core.datasource.data.GetLastOrdersResponse

object LastOrdersMapper {

    internal fun map(data: GetLastOrdersResponse): GetLastOrders {
        val userId = data.userId ?: ""
        val isPaid = data.isPaid ?: false
        val status = data.status ?: ""
        val isGeoEnabled = data.isGeoEnabled ?: false
        val isNotifyCity = data.isNotifyCity ?: false
        val isNotifyTruck = data.isNotifyTruck ?: false
        val sortingMode = data.sortingMode ?: ""
        val orderRadius = data.orderRadius ?: 0
        val isNotifyAutoBid = data.isNotifyAutoBid ?: false
        // filterId is passed through without a default, so it stays null when absent.
        val filterId = data.filterId
        val items = data.items ?: emptyList()
        // If multibidResponse is missing, both maxBid and activeBid are null.
        val maxBid = data.multibidResponse?.maxBid
        val activeBid = data.multibidResponse?.activeBid

        return GetLastOrders(
            userId,
            isPaid,
            status,
            isGeoEnabled,
            isNotifyCity,
            isNotifyTruck,
            sortingMode,
            orderRadius,
            isNotifyAutoBid,
            filterId,
            items,
            maxBid,
            activeBid
        )
    }

    /**
     * Returns only the order items, giving the same list as the items field produced by map, and
     * empty when the list is missing.
     */
    internal fun getOrders(data: GetLastOrdersResponse) = data.items ?: emptyList()
}
