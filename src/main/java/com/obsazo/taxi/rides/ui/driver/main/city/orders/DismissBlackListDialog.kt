package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Closes the blacklist dialog.
 */
object DismissBlackListDialog : LorvoVioOrdersAction
