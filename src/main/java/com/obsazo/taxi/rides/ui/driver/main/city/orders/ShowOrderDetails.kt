package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Opens the details of the selected order, given as its JSON.
 */
data class ShowOrderDetails(val order: String) : LorvoVioOrdersAction
