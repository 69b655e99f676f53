package com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders

/**
 * The presenter of the driver's intercity "my orders" page, as the intercity module names it.
 */
typealias DriverAppInterCityMyOrdersPresenter = IntercityOrdersPresenter
