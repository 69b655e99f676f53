/*
 * Builds FreeDrivers from the response, mapping each item through DriverMarkerMapper; a null item
 * list becomes an empty marker list.
 */
package app.order.mapping

import app.common.intOrZero
import app.order.FreeDrivers
import com.obsazo.taxi.rides.city.passenger.order_form.data.response.FreeDriversResponse

object FreeDriversMapper {

    fun toFreeDrivers(response: FreeDriversResponse): FreeDrivers {
        return FreeDrivers(
            eta = response.eta.intOrZero(),
            driverMarkers = response.items?.map { DriverMarkerMapper.toDriverMarker(it) }.orEmpty()
        )
    }
}
