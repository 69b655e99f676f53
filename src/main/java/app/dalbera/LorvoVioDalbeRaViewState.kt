/*
 * Holds the map locations as one immutable ViewState; every field defaults to null or a pair of
 * nulls, so a default instance carries no locations.
 */
package app.dalbera

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.data.data.Location

data class LorvoVioDalbeRaViewState(
    val driverMarker: Pair<Any?, Any?> = Pair(null, null),
    val pointALocation: Location? = null,
    val pointBLocation: Location? = null,
    val mainTenderPointBLocation: Location? = null,
    val tollRoadIconLocation: Location? = null,
    val routesLocations: List<*>? = null,
    val zoomLocations: List<*>? = null
) : ViewState
