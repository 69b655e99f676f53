package com.obsazo.taxi.rides.ui.driver.navigationMap

/**
 * The second version of the ride-in-progress map screen goes by this name in the dialogs that look
 * for their parent screen; it is the same screen as [DriverNavigationMapFragment].
 */
typealias DriverNavigationMapV2Fragment = DriverNavigationMapFragment
