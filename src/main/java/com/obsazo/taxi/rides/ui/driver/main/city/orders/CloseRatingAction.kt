package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Closes the trip rating once it was skipped.
 */
object CloseRatingAction : LorvoVioOrdersAction
