/*
 * Holds a route point's location and type together with the drawable and anchor used to draw it on
 * the map.
 */
package app.factory

import android.graphics.drawable.Drawable
import app.order.RouteMarker
import com.obsazo.taxi.rides.core.data.data.Location
import map.marker.AnimatedMarker

data class MapUIRouteMarker(
    val location: Location,
    val type: RouteMarker.RouteMarkerType,
    val drawable: Drawable,
    val anchor: AnimatedMarker.Anchor
) {

    /**
     * Takes location and type from a RouteMarker, so callers supply only the visual parts.
     */
    constructor(routeMarker: RouteMarker, drawable: Drawable, anchor: AnimatedMarker.Anchor) :
            this(routeMarker.location, routeMarker.type, drawable, anchor)
}
