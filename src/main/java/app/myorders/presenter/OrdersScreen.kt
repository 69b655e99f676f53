/*
 * Contract for the my-orders presenter: it gives the order list, loads one order's details by id
 * in a coroutine, shows details through a component and reacts to lifecycle callbacks.
 */
package app.myorders.presenter

import com.obsazo.taxi.rides.city.passenger.myorders.ClientCityMyOrdersComponent
import com.obsazo.taxi.rides.core.data.data.WelleViaData

interface OrdersScreen {
    fun getOrders(): ArrayList<WelleViaData>
    suspend fun fetchOrderDetails(orderId: Long)
    fun showOrderDetails(component: ClientCityMyOrdersComponent)

    fun onResume()
    fun onPause()
    fun onStart()
    fun onDestroyView()
}
