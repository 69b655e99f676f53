/*
 * Contract for a map screen that combines the address card, URL and pin calls with map control. It
 * covers camera moves and zoom, markers, landing points, route visibility, location accuracy and
 * whether the selection is the from point.
 */
package app.chooseaddress

import app.address.model.LandingPoint
import app.base.BaseView
import app.geo.LocationAccuracy
import app.map.state.AddressState
import com.obsazo.taxi.rides.core.data.data.Location

interface RideMapView : AddressView, UrlPinView, BaseView {
    fun setFromPointSelection(isFrom: Boolean)
    fun setMapState(state: AddressState)
    fun setLocationAccuracy(requiredAccuracy: LocationAccuracy)
    fun animateMapViewTo(startLocation: Location, defaultZoom: Boolean = false)
    fun setMarkersVisible(isVisible: Boolean)
    fun moveCameraTo(startLocation: Location, zoom: Float)
    fun clearMap()
    /**
     * The selected point is nullable, so it can be absent while the list is shown.
     */
    fun showLandingPoints(
        selectedLandingPoint: LandingPoint?,
        landingPoints: List<LandingPoint>,
    )
    fun setCameraEnabled(enable: Boolean)
    fun setRouteVisible(show: Boolean)
}
