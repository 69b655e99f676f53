package com.obsazo.taxi.rides.ui.driver.main.city.orders

import navigation.model.NavigatorSettingsParams

/**
 * Opens the navigator settings with whether an external navigator app is installed.
 */
data class ShowNavigatorSettingsAction(val params: NavigatorSettingsParams) : LorvoVioOrdersAction
