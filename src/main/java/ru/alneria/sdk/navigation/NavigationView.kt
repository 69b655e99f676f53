/*
 * Map view that hosts navigation. When both a map and a NavigationManager are present, it saves
 * the camera's position point and behaviour, sets a fixed zoom, and hands camera behaviour to the
 * manager's follow controller. It also subscribes to the UI model's state and registers the map
 * with the manager's map manager. Swapping the manager or losing the map undoes this and restores
 * the saved camera settings. Each manager change is pushed down to attached NavigationControl
 * children.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraPositionChange
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapControl
import ru.alneria.sdk.map.Zoom

/** View'шка навигации */
open class NavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context.contextWrapper(attrs), attrs, defStyle) {
    private data class MapNavigationState(val prevPositionPoint: CameraPositionPoint,
                                          val prevCameraBehaviour: CameraBehaviour)

    private var map: Map? = null
    /**
     * Non-null only while the manager is attached to the map; holds what detach must restore.
     */
    private var mapState: MapNavigationState? = null
    private var navigationState: State? = null
    /**
     * Holds the state subscription and the uiModel, which are closed together on detach.
     */
    private val connections = mutableListOf<AutoCloseable>()
    private val cameraHandler = Handler(Looper.getMainLooper())

    var navigationManager: NavigationManager? = null
        set(value) {
            if (field == value) return

            // Detach uses the old manager still held in field, so this must run before the
            // assignment.
            val map = this.map
            val mapState = this.mapState
            val navigationManager = field
            if (map != null && mapState != null && navigationManager != null) {
                detachManagerFromMap(map, mapState, navigationManager)
                this.mapState = null
            }

            field = value

            if (this.map != null && value != null) {
                this.mapState = attachManagerToMap(this.map!!, value)
            }
            // Runs even without a map, so controls still receive the manager, or null.
            setModelToControls(value)
        }

    private fun attachManagerToMap(map: Map, navigationManager: NavigationManager): MapNavigationState {
        val camera = map.camera
        // Captured before the camera is changed below, so detach can restore it.
        val cameraState = MapNavigationState(camera.positionPoint, camera.behaviour)

        camera.positionPoint = CameraPositionPoint(0.5f, 0.8333333f)
        val zoom = 14.7f
        val cameraTarget = camera.position.point
        // Keeps the current target and bearing and changes only the zoom.
        camera.changePosition(
            CameraPositionChange(
                cameraTarget,
                Zoom(zoom),
                null,
                camera.position.bearing
            )
        )

        camera.behaviour = navigationManager.mapFollowController.cameraBehaviour
        navigationManager.mapFollowController.setFollow(true)
        val uiModel = navigationManager.uiModel
        connections.add(uiModel.stateChannel.connect { onNavigationStateChanged(it) })
        connections.add(uiModel)
        navigationManager.mapManager.use { it.addMap(map) }

        return cameraState
    }

    private fun detachManagerFromMap(map: Map, mapState: MapNavigationState, navigationManager: NavigationManager) {
        connections
            .forEach {it.close()}
        connections.clear()
        cameraHandler.removeCallbacksAndMessages(null)
        this.navigationState = null

        // The camera and map manager are touched only while the map is still valid.
        if (map.isValid) {
            val camera = map.camera
            camera.positionPoint = mapState.prevPositionPoint
            camera.behaviour = mapState.prevCameraBehaviour

            navigationManager.mapManager.use { it.removeMap(map) }
        }
    }

    private fun onNavigationStateChanged(state: State) {
        if (state != State.DISABLED) {
            // Follow behaviour is forced only when leaving an idle state. For example,
            // ROUTE_SEARCH followed by a non-DISABLED state switches the camera, while later
            // non-DISABLED updates leave it alone.
            if (navigationState == null || navigationState == State.DISABLED || navigationState == State.ROUTE_SEARCH) {
                map?.camera?.behaviour = FollowControl.FOLLOW_BEHAVIOUR
            }
        }
        this.navigationState = state
    }

    private fun setModelToControls(navigationManager: NavigationManager?) =
        forEachNavigationControl(this) { navigationControl -> navigationControl.setManager(navigationManager) }

    override fun attachToMap(map: Map) {
        this.map = map
        this.navigationManager?.let {
            this.mapState = attachManagerToMap(map, it)
        }
    }

    override fun detachFromMap(map: Map) {
        this.map = null
        if (this.mapState != null && this.navigationManager != null) {
            detachManagerFromMap(map, this.mapState!!, this.navigationManager!!)
            this.mapState = null
        }
    }
}
