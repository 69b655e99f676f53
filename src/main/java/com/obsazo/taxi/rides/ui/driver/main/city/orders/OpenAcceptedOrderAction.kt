package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Opens the review of the client (passenger) of the order the driver finished.
 */
data class OpenAcceptedOrderAction(val orderId: Long, val passengerId: Long) : LorvoVioOrdersAction
