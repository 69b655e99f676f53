package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Shows the feed filter hint.
 */
object ShowFilterHintAction : LorvoVioOrdersAction
