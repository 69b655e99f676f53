package requests

import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.OrdersData

/**
 * Opens an order the driver picked (or confirmed) in the city orders feed.
 */
interface OrderRequestHandler {

    fun openOrder(data: OrdersData, bundle: Bundle?)
}
