package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Shows the screen title; a null or empty title hides it.
 */
data class ShowTitle(val title: String?) : LorvoVioOrdersAction
