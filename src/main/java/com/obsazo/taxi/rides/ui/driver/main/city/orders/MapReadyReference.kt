/*
 * Function object that forwards a map controller to the fragment's bindMapDelegate, passing null
 * through unchanged.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.map.MapController as MapDelegate

internal class MapReadyReference(
    private val fragment: LorvoVioOrdersFragment
) : Function1<MapDelegate?, Unit> {
    override fun invoke(mapDelegate: MapDelegate?) {
        fragment.bindMapDelegate(mapDelegate)
    }
}
