/*
 * Function object that passes each manual-location button state to the fragment's
 * renderManualLocation, so it can stand in for a one-argument callback.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.location2.ButtonManualLocationViewState

internal class ManualLocationReference(
    private val fragment: LorvoVioOrdersFragment
) : Function1<ButtonManualLocationViewState, Unit> {
    override fun invoke(state: ButtonManualLocationViewState) {
        fragment.renderManualLocation(state)
    }
}
