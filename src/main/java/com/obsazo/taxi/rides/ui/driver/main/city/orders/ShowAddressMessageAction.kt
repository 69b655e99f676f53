package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Shows the manual-address hint message (finding the address, or the destination text).
 */
data class ShowAddressMessageAction(val message: String) : LorvoVioOrdersAction
