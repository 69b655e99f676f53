package ride.details.model

import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.TaxData

/**
 * The ride's price rows (taxes and fees), shown in the tax section with the ride's currency.
 */
class PriorityState(ride: OrdersData) {
    val photos: List<TaxData> = ride.taxes.orEmpty()
    val hasPhotos: Boolean = photos.isNotEmpty()
    val photoLabels: String? = ride.currencyCode
}
