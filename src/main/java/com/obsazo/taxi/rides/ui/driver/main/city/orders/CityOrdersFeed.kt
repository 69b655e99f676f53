package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * The driver's city order feed source, as the bid handlers name it: the orders interactor.
 */
typealias CityOrdersFeed = LorvoVioOrdersInteractor
