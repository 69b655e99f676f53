package models

import com.obsazo.taxi.rides.core.data.data.TaxData

/**
 * The price block of an order's details: the price rows (fare, taxes, fees) in the order's
 * currency, shown only when there are any, and the route's total price label.
 */
data class ClientOrderAcceptedPresenterView(
    val isPricesVisible: Boolean,
    val prices: List<TaxData>,
    val currency: String?,
    val routePrice: String?
)
