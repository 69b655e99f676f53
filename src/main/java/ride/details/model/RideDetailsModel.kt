package ride.details.model

import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.OrdersData
import org.json.JSONObject

/**
 * The ride the details screen shows, read from the "order" JSON extra that
 * DriverOrderDetailsActivity.start puts; a missing extra gives an empty order.
 */
class RideDetailsModel(bundle: Bundle?) {
    val ride: OrdersData = OrdersData(bundle?.getString("order")?.let { JSONObject(it) })
}
