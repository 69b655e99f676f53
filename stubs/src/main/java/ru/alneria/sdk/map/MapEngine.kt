// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the map, its camera,
// sources, objects and events as the SDK's Kotlin code sees them. They hold their state in plain
// fields and channels; nothing is drawn.
package ru.alneria.sdk.map

import android.view.MotionEvent
import android.view.View
import ru.alneria.sdk.Future
import ru.alneria.sdk.MutableStatefulChannel
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

typealias NativePtr = Long

open class Event(nativePtr: Long) : NativeObject(nativePtr)

/** Turns the map so that north is up. */
class RotateMapToNorthEvent : Event(0L)

open class MapObject(nativePtr: Long) : NativeObject(nativePtr)

open class SimpleMapObject(nativePtr: Long) : MapObject(nativePtr)

open class Source(nativePtr: Long) : NativeObject(nativePtr)

class RoadEventSource(nativePtr: Long) : Source(nativePtr)

class MyLocationMapObjectSource(nativePtr: Long) : Source(nativePtr)

class RoadEventMapObject(nativePtr: Long) : SimpleMapObject(nativePtr)

open class MapSurfaceProviderBase(nativePtr: Long) : NativeObject(nativePtr) {
    private var size: ru.alneria.sdk.ScreenSize? = null

    fun resizeSurface(size: ru.alneria.sdk.ScreenSize) {
        this.size = size
    }

    fun destroySurface() {
        size = null
    }

    fun destroySurfaceAsync() {
        size = null
    }
}

/** Turns touches into map gestures. */
class MapGestureRecognitionEngine {
    fun processMotionEvent(event: MotionEvent): Boolean = false
}

class MapGestureRecognitionManager(nativePtr: Long) : NativeObject(nativePtr) {
    val gestureRecognitionEngine: MapGestureRecognitionEngine? = MapGestureRecognitionEngine()
}

/** A view the map draws into. */
interface MapViewImpl {
    fun attachToMap(surfaceProvider: MapSurfaceProvider, mapGestureRecognitionManager: MapGestureRecognitionManager)
    fun detachFromMap()
    fun getView(): View
}

data class Zoom(val value: Float)

data class StyleZoom(val value: Float)

data class Tilt(val value: Float)

data class CameraPositionPoint(val x: Float, val y: Float)

data class CameraPosition(
    val point: GeoPoint,
    val zoom: Zoom = Zoom(0f),
    val tilt: Tilt = Tilt(0f),
    val bearing: Bearing = Bearing(0.0),
)

data class CameraPositionChange(
    val point: GeoPoint?,
    val zoom: Zoom?,
    val tilt: Tilt?,
    val bearing: Bearing?,
)

data class CameraViewPoint(val x: Float, val y: Float)

data class CameraZoomRestrictions(val minZoom: Zoom, val maxZoom: Zoom)

data class StyleZoomToTiltRelation(val points: kotlin.collections.Map<StyleZoom, Tilt> = emptyMap())

fun createDefaultStyleZoomToTiltRelation(): StyleZoomToTiltRelation = StyleZoomToTiltRelation(
    mapOf(StyleZoom(15f) to Tilt(0f), StyleZoom(17f) to Tilt(45f))
)

/** Pixels from each side of the map view. */
data class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

data class DevicePpi(val value: Float)

data class DeviceDensity(val value: Float)

data class LogicalPixel(val value: Float)

data class Opacity(val value: Float)

data class ZIndex(val value: Int)

data class MapId(val value: Long)

data class MapDirection(val value: Double)

data class Color(val argb: Int = 0) {
    constructor(red: Int, green: Int, blue: Int, alpha: Int = 255) :
        this((alpha and 0xff shl 24) or (red and 0xff shl 16) or (green and 0xff shl 8) or (blue and 0xff))
}

data class TextStyle(
    val fontSize: LogicalPixel = LogicalPixel(8f),
    val color: Color = Color(0, 0, 0),
    val strokeWidth: LogicalPixel = LogicalPixel(0.4f),
    val strokeColor: Color = Color(255, 255, 255),
)

class Image(val bitmap: android.graphics.Bitmap? = null)

class ImageData(val width: Int, val height: Int, val pixels: ByteArray)

data class MarkerOptions(
    val position: ru.alneria.sdk.geometry.GeoPointWithElevation,
    val icon: Image? = null,
    val text: String? = null,
    val userData: Any? = null,
)

class IndoorBuilding(nativePtr: Long) : NativeObject(nativePtr)

class Projection(nativePtr: Long) : NativeObject(nativePtr)

/** Where a route's callout stands on the map. */
data class CalloutMapPosition(val point: GeoPoint, val routeIndex: Long)

data class FollowPosition(
    val bearing: FollowBearing = FollowBearing.OFF,
    val styleZoom: FollowStyleZoom = FollowStyleZoom.OFF,
)

data class CameraBehaviour(
    val position: FollowPosition? = null,
    val tilt: FollowTilt = FollowTilt.OFF,
)

data class CameraBehaviourChange(val newBehaviour: CameraBehaviour)

/** The result of an animated camera move. */
enum class CameraAnimatedMoveResult { FINISHED, INTERRUPTED }

class Camera internal constructor(nativePtr: Long) : BaseCamera(nativePtr) {
    private val _behaviourChannel = MutableStatefulChannel(CameraBehaviourChange(CameraBehaviour()))
    private val _stateChannel = MutableStatefulChannel(CameraState.FREE)

    /** What the camera follows; the channel reports each change. */
    var behaviour: CameraBehaviour
        get() = _behaviourChannel.value.newBehaviour
        @JvmName("assignBehaviour")
        set(value) = setBehaviour(value)
    val behaviourChannel: StatefulChannel<CameraBehaviourChange> get() = _behaviourChannel

    val state: CameraState get() = _stateChannel.value
    val stateChannel: StatefulChannel<CameraState> get() = _stateChannel

    fun setBehaviour(behaviour: CameraBehaviour) {
        _behaviourChannel.value = CameraBehaviourChange(behaviour)
    }

    /** Moves the camera; with no renderer the move ends at once. */
    fun move(point: GeoPoint, zoom: Zoom?, tilt: Tilt?, bearing: Bearing?): Future<CameraAnimatedMoveResult> {
        changePosition(CameraPositionChange(point, zoom, tilt, bearing))
        _behaviourChannel.value = CameraBehaviourChange(CameraBehaviour())
        return Future<CameraAnimatedMoveResult>().also { it.complete(CameraAnimatedMoveResult.FINISHED) }
    }

    /** Stops a running movement where it is. */
    fun processMovementAndStop() {
        _stateChannel.value = CameraState.FREE
    }
}

class Map internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val camera: Camera = Camera(nativePtr)
    private val _sources = mutableListOf<Source>()
    val sources: List<Source> get() = _sources.toList()
    internal val attributes: Attributes = Attributes(nativePtr)
    val indoorManager: IndoorManager = IndoorManager(nativePtr)

    val isValid: Boolean get() = !isClosed

    fun addSource(source: Source) {
        _sources += source
    }

    fun removeSource(source: Source) {
        _sources -= source
    }

    /** Events go to the renderer, which is not here. */
    fun processEvent(event: Event) {}
}

object MapGlobal {
    /** The camera position that shows [geometry]; without a renderer it centres on its bounds. */
    @JvmStatic
    fun calcPosition(
        camera: BaseCamera,
        geometry: ru.alneria.sdk.geometry.Geometry,
        styleZoomToTiltRelation: StyleZoomToTiltRelation?,
        padding: Padding?,
    ): CameraPosition {
        val bounds = geometry.bounds
        val center = GeoPoint(
            (bounds.southWestPoint.latitude.value + bounds.northEastPoint.latitude.value) / 2,
            (bounds.southWestPoint.longitude.value + bounds.northEastPoint.longitude.value) / 2,
        )
        return CameraPosition(center)
    }
}
