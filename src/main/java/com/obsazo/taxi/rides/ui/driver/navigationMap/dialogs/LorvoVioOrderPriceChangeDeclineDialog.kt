package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

/**
 * The notice that the passenger declined the price change is the same bottom notice as the one
 * for an accepted change, with the server's text.
 */
typealias LorvoVioOrderPriceChangeDeclineDialog = LorvoVioOrderPriceChangeAcceptDialog
