/*
 * Holds a taxi price estimate with optional extra amounts, route points and price control data.
 */
package app.driver.model

import java.math.BigDecimal

/**
 * Модель средней цены такси
 */
data class AverageTaxiPrice(
    val text: String,
    val price: BigDecimal,
    val priceRecommended: BigDecimal?,
    val duration: Int,
    val servicesJsonText: String?,
    val distance: Double,
    val airportFee: BigDecimal?,
    val roadWaypointsList: List<GeoPoint2>?,
    val roadCost: BigDecimal?,
    val discountedPrice: BigDecimal?,
    val pricePoints: List<*>,
    val priceControl: PriceControl?
) {
    /**
     * signum ignores scale, so 0.00 counts as no road cost, while a negative amount counts.
     */
    fun hasRoadCost(): Boolean = roadCost != null && roadCost.signum() != 0

    /**
     * Only a strictly positive discount counts; null, zero or negative gives false.
     */
    fun hasDiscountedPrice(): Boolean =
        discountedPrice != null && discountedPrice > BigDecimal.ZERO
}
