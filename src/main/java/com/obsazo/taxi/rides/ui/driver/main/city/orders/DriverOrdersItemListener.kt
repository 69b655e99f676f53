/*
 * Callbacks through which an order list reports row events; LorvoVioOrdersAdapter calls
 * onOrderShown whenever a row's view attaches to the window.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.data.data.OrdersData

interface DriverOrdersItemListener {

    fun onOrderClicked(ordersData: OrdersData, position: Int)

    fun onOrderAccepted(ordersData: OrdersData)

    fun onOrderShown(ordersData: OrdersData)

    fun onMoreClicked()

    fun onRetryClicked()

    fun onEmojiSelected(emoji: Int, orderId: Long?)

}
