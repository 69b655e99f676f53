/*
 * Builds the AverageTaxiPrice model from a price-estimate response, defaulting missing numbers to
 * zero and missing price points to an empty list, and delegating waypoints, price points and price
 * control to their own mappers.
 */
package app.mapper

import app.driver.model.AverageTaxiPrice
import com.obsazo.taxi.rides.core.datasource.data.AverageTaxiPriceResponse
import java.math.BigDecimal

object AverageTaxiPriceMapper {
    fun toDomain(response: AverageTaxiPriceResponse, price: Int) = AverageTaxiPrice(
        text = response.text.orEmpty(),
        price = response.price ?: BigDecimal.ZERO,
        priceRecommended = response.priceRecommended
            ?.takeIf { it > BigDecimal.ZERO }
            ?.let {
                // Keeps the larger of a positive recommended price and the passed price:
                // recommended 600 against price 500 stays 600, recommended 450 becomes 500, and
                // zero or negative was already dropped as null by takeIf.
                when (it.compareTo(price.toBigDecimal())) {
                    0, 1 -> it
                    -1 -> BigDecimal(price)
                    else -> null
                }
            },
        duration = response.duration ?: 0,
        servicesJsonText = response.services?.toString(),
        distance = response.distance ?: 0.0,
        airportFee = response.airportFee,
        roadWaypointsList = response.roadData?.waypoints?.mapNotNull(WaypointMapper::mapPoint),
        roadCost = response.roadData?.cost,
        discountedPrice = response.discountedPrice,
        pricePoints = response.pricePoints?.map(PricePointMapper::map) ?: emptyList<Any>(),
        priceControl = response.priceControl?.let(PriceControlMapper::map),
    )
}
