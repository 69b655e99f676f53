package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Shows a short message.
 */
data class ShowToastAction(val message: String) : LorvoVioOrdersAction
