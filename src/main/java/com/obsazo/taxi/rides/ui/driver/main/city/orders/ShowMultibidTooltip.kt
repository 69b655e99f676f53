package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Shows the tooltip of the multibid button.
 */
object ShowMultibidTooltip : LorvoVioOrdersAction
