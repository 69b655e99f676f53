package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Shows the orders map hint.
 */
object ShowMapHintAction : LorvoVioOrdersAction
