package com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers

/**
 * The presenter of the passenger's intercity free-drivers page, as the intercity provider names it.
 */
typealias FreeDriversPresenter = ClientAppInterCityFreeDriversPresenter
