package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Closes the feed filters once one was applied.
 */
object CloseFeedFiltersAction : LorvoVioOrdersAction
