/*
 * Callbacks for the orders panel opening and closing, and for an order being selected, dismissed,
 * hidden or restored.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.data.data.OrdersData

interface OrdersListener {
    fun onPanelClosed()
    fun onPanelOpened()
    fun onOrderSelected(order: OrdersData)
    fun onOrderDismissed(order: OrdersData)
    fun onOrderHidden(orderId: Long?)
    fun onOrderRestored(orderId: Long?)
}
