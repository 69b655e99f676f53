/*
 * Converts a driver request response into app form, turning the tender, its competitors and the
 * items into strings.
 */
package app.mapper

import app.driver.model.DriverRequest
import com.obsazo.taxi.rides.core.datasource.data.DriverRequestResponse

object DriverRequestMapper {
    fun map(data: DriverRequestResponse): DriverRequest {
        val items = data.items?.map { it.toString() } ?: emptyList()
        val tender = data.tender.toString()
        // Order is kept, and a missing list becomes empty.
        val tenderCompetitors = data.tenderCompetitors?.map { it.toString() } ?: emptyList()
        return DriverRequest(tender, tenderCompetitors, items)
    }
}
