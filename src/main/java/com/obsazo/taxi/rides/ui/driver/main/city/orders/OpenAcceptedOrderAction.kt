package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Opens the accepted order of this client for the driver.
 */
data class OpenAcceptedOrderAction(val orderId: Long, val clientUserId: Long) : LorvoVioOrdersAction
