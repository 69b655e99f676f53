/*
 * Copies the city names and offer count from DirectionsInfoData into DirectionsInfo, passing the
 * city names through string templates.
 */
package app.mapper

import app.driver.model.DirectionsInfo
import com.obsazo.taxi.rides.core.datasource.data.DirectionsInfoData

object DirectionsInfoMapper {
    fun toDomain(data: DirectionsInfoData) = DirectionsInfo(
        city = "${data.city}",
        toCity = "${data.toCity}",
        offerCount = data.offersCount.orEmpty()
    )
}
