package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Scrolls the orders list back to its top and asks for fresh orders.
 */
object ScrollToTop : LorvoVioOrdersAction
