/*
 * Converts an orders response into app form, turning each item into its string form; a missing
 * list gives empty and a missing flag gives false.
 */
package app.mapper

import app.driver.model.DriverOrders
import com.obsazo.taxi.rides.core.datasource.data.GetDriverOrdersResponse

object DriverOrdersMapper {
    fun map(data: GetDriverOrdersResponse): DriverOrders {
        val items = data.items?.map { it.toString() } ?: emptyList()
        val hasMore = data.hasMore ?: false
        return DriverOrders(items, hasMore)
    }
}
