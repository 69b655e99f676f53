package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * The one-off actions this screen's view model sends (progress, tooltips, the blacklist dialog);
 * each is a command of the screen, so it is sent through the same channel.
 */
interface LorvoVioOrdersAction : LorvoVioOrdersMvvmView
