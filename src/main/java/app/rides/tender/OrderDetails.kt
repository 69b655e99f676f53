/*
 * Gathers display fields of an order from nullable OrdersData, so most fields are null when data
 * is null; the formatters and lorvoVioExperiments receive that null themselves.
 */
package app.rides.tender

import app.ride.api.ResourceProvider
import app.ride.ui.OrderAddressFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import experiments.RankTextFormatter

class OrderDetails(resourceManagerApi: ResourceProvider, data: OrdersData?, lorvoVioExperiments: RankTextFormatter) {

    val author = data?.author
    val passengerCity = lorvoVioExperiments.rankFor(data?.passengerCityProfile)
    val passengerCityDetails = lorvoVioExperiments.ratingFor(data?.passengerCityProfile)
    /**
     * The pickup address goes through OrderAddressFormatter with the resource provider, while the
     * destination comes from the order itself; both pass true.
     */
    val fromAddress: String? = OrderAddressFormatter.getRouteAddress(data, resourceManagerApi, true)
    val toAddress: String? = data?.geToWithOptionsFullAddressOrNot(true)
    val price = data?.price
    val currencyCode = data?.currencyCode
    val statusText = OrderAddressFormatter.describeOrderOptions(resourceManagerApi, data)
    val avatar = data?.avatar
    val avatarBig = data?.avatarBig
    val avatarIcon = data?.avatarIcon
    /**
     * Falls back to an empty list, unlike the other fields, so callers can iterate without a null
     * check.
     */
    val routeAddresses = data?.actualRoutesAddresses ?: emptyList()
    private val phone = data?.phone
    val labels = data?.labels
}
