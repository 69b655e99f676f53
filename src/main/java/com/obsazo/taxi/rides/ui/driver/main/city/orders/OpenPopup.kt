package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Opens the sector-ride notification popup that suggests the navigator.
 */
object OpenPopup : LorvoVioOrdersAction
