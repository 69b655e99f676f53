/*
 * Converts one DriverMarkerData into a DriverMarker for the map, filling missing coordinates with
 * 0.0 and missing marker URLs with empty strings.
 */
package app.order.mapping

import app.common.intOrZero
import app.common.longOrZero
import app.order.DriverMarker
import app.order.MarkerAction
import com.obsazo.taxi.rides.city.passenger.order_form.data.entity.DriverMarkerData
import com.obsazo.taxi.rides.core.data.data.Location
import kotlin.random.Random

object DriverMarkerMapper {
    /**
     * Bearing is random in [0, 360) on each call, so mapping the same data twice gives different
     * headings; accuracy is fixed at 0 and action at CREATE.
     */
    fun toDriverMarker(driverMarkerData: DriverMarkerData): DriverMarker {
        return DriverMarker(
            id = driverMarkerData.id.longOrZero(),
            location = Location(
                latitude = driverMarkerData.latitude ?: 0.0,
                longitude = driverMarkerData.longitude ?: 0.0,
                bearing = Random.nextFloat() * 360f,
                accuracy = 0f
            ),
            action = MarkerAction.CREATE,
            markerUrl = driverMarkerData.marker.orEmpty(),
            darkMarkerUrl = driverMarkerData.darkMarker.orEmpty(),
            distance = driverMarkerData.distance.intOrZero()
        )
    }
}
