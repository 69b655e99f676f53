package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Tells the driver the integrated navigator was switched off for the ride.
 */
object ShowNavigatorDisabledAction : LorvoVioOrdersAction
