package ru.alneria.sdk.navigation

import android.content.Context
import android.util.AttributeSet

import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.geometry.Geometry
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.MapGlobal
import ru.alneria.sdk.map.StyleZoomToTiltRelation
import ru.alneria.sdk.map.findMapView
import ru.alneria.sdk.map.getPadding

/**
 * Control helps to show a route on the Map.
 * Uses the padding of the [MapView] to take into account all the control elements
 * that cover the Map.
 */
public class ShowRouteControl
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MapControl(context, attrs, defStyle) {

    private var camera: Camera? = null
    // Starts false: overview mode begins only once showRoute has moved the camera.
    private val _isRouteOverviewChannel = MutableStatefulChannel(false)

    /**
     * Channel which receives [true], when the route is on the screen and [false],
     * when route is moving out of screen because of Map touches.
     * The latest value is held in the channel state.
     * Map is in route overview mode if the channel has the [true] value.
     */
    public val isRouteOverviewChannel: StatefulChannel<Boolean> = _isRouteOverviewChannel

    private val closeables = mutableListOf<AutoCloseable>()

    override fun attachToMap(map: Map) {
        val camera = map.camera
        this.camera = camera
        // Any new behaviour that carries a position ends overview mode; behaviours without a
        // position leave the flag as it is.
        closeables += camera.behaviourChannel.connect { change ->
            change.newBehaviour.position?.let {
                _isRouteOverviewChannel.value = false
            }
        }
    }

    /**
     * Stop current route overview and return to the follow behaviour.
     */
    public fun cancelRouteOverview() {
        // Does nothing before attachToMap or after detachFromMap.
        val lastCamera = camera ?: return
        lastCamera.behaviour = FollowControl.FOLLOW_BEHAVIOUR
    }

    override fun detachFromMap(map: Map) {
        // The camera is closed and cleared, so later showRoute and cancelRouteOverview calls
        // return early.
        camera?.close()
        camera = null

        closeables.forEach { it.close() }
        closeables.clear()
    }

    /**
     * Route is on the screen and Map is in route overview mode.
     */
    public var isRouteOverview: Boolean
        get() = isRouteOverviewChannel.value
        set(value) {
            // Only changes the flag; the camera is not moved.
            _isRouteOverviewChannel.value = value
        }

    /**
     * Move the Map to see the route polyline.
     * Layout should be initialized at the moment of invoking this method.
     * The behaviour controller of the current camera
     * should take part in keeping Map objects out of the padding area.
     *
     * @param geometry: Geometry to see. Should not be empty.
     * @param styleZoomToTiltRelation: Style zoom to tilt relation helps to calculate
     * an optimal zoom to fit the route geometry on the screen and keep visual quality.
     */
    public fun showRoute(
        geometry: Geometry,
        styleZoomToTiltRelation: StyleZoomToTiltRelation?,
    ) {
        val lastCamera = camera ?: return
        // Padding is taken from the enclosing MapView; without one the camera is not moved.
        val mapView = findMapView() ?: return

        // Fits the geometry inside the map area minus the padding, giving a point, zoom and
        // bearing.
        val origin = MapGlobal.calcPosition(
            lastCamera,
            geometry,
            styleZoomToTiltRelation,
            getPadding(mapView)
        )

        // The flag is set after the move, so if the move emits a positioned behaviour change, the
        // listener's false is overwritten.
        lastCamera.move(origin.point, origin.zoom, null, origin.bearing)
        _isRouteOverviewChannel.value = true
    }

}
