/*
 * Wraps a native route map object. The public constructor passes the route, the active state, the
 * index and the display options to the static native factory, and MapObject receives the pointer
 * it returns; the internal constructor adopts a pointer that already exists. Every property reads
 * or writes through a private external function, so no state is kept on the Kotlin side and each
 * read reflects the native object at that moment. The channel accessors give observable streams
 * for the same values, including read-only ones such as callout positions and road event objects.
 */
package ru.alneria.sdk.map

import java.util.EnumSet
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.routing.RoadEventMapObjectRouteAttribute
import ru.alneria.sdk.routing.RouteDistance
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.TrafficRoute

/**
 * Route map object
 */
public class RouteMapObject : MapObject {
    /**
     * Route
     */
    public constructor(
        trafficRoute: TrafficRoute,
        isActive: Boolean,
        index: RouteIndex,
        displayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode = RouteMapObjectCalloutLabelDisplayMode.ABSOLUTE_VALUES,
        permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null
    ) : super(RouteMapObject._constructor(trafficRoute, isActive, index, displayFlags, calloutLabelFlags, calloutLabelDisplayMode, permanentDisplayFlags))

    /**
     * Route
     */
    internal constructor(pointer: Long) : super(pointer)

    /**
     * Is route active
     */
    public var isActive: Boolean
        set(value) = _setActive(value)
        get() = _isActive()

    /**
     * Route index
     */
    public val routeIndex: RouteIndex
        get() = _routeIndex()

    /**
     * types of displayed objects
     */
    public var displayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        set(value) = _setDisplayFlags(value)
        get() = _displayFlags()

    /**
     * Flow of route
     */
    public val route: TrafficRoute
        get() = _route()

    /**
     * types of displayed callout labels
     */
    public var calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        set(value) = _setCalloutLabelFlags(value)
        get() = _calloutLabelFlags()

    /**
     * defines how CalloutLabels are displayed
     */
    public var calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode
        set(value) = _setCalloutLabelDisplayMode(value)
        get() = _calloutLabelDisplayMode()

    /**
     * Distance along the route, stored in the native object; the setter hands the value straight
     * to native code with no check in Kotlin, and passedDistanceChannel reports the same value to
     * observers.
     */
    public var passedDistance: RouteDistance
        set(value) = _setPassedDistance(value)
        get() = _passedDistance()

    /**
     * Style for drawing the passed part of the route, held natively; RouteEditorSource has its own
     * setPassedDistanceVisualization that takes the same type for its route objects, while this
     * property targets one object.
     */
    public var passedDistanceVisualization: RouteMapObjectPassedDistanceVisualization
        set(value) = _setPassedDistanceVisualization(value)
        get() = _passedDistanceVisualization()

    /**
     * Defines which additional permanent objects should be displayed for this route
     */
    public var permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        set(value) = _setPermanentDisplayFlags(value)
        get() = _permanentDisplayFlags()

    /**
     * Channel for [isActive] property
     */
    public fun isActiveChannel(): StatefulChannel<Boolean> = _isActiveChannel()

    /**
     * Channel for [displayFlags] property
     */
    public val displayFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectDisplayFlag>>
        get() = _displayFlagsChannel()

    /**
     * Channel for [calloutLabelFlags] property
     */
    public val calloutLabelFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectCalloutLabelFlag>>
        get() = _calloutLabelFlagsChannel()

    /**
     * Channel for [calloutLabelDisplayMode] property
     */
    public val calloutLabelDisplayModeChannel: StatefulChannel<RouteMapObjectCalloutLabelDisplayMode>
        get() = _calloutLabelDisplayModeChannel()

    /**
     * Channel for [calloutPosition] property
     */
    public val calloutPositionChannel: StatefulChannel<List<CalloutMapPosition>>
        get() = _calloutPositionChannel()

    /**
     * Channel for [lanesCalloutPositions] property
     */
    public val lanesCalloutPositionsChannel: StatefulChannel<List<LanesCalloutMapPosition>>
        get() = _lanesCalloutPositionsChannel()

    /**
     * Channel for [passedDistance] property
     */
    public val passedDistanceChannel: StatefulChannel<RouteDistance>
        get() = _passedDistanceChannel()

    /**
     * Channel for [passedDistanceVisualization] property
     */
    public val passedDistanceVisualizationChannel: StatefulChannel<RouteMapObjectPassedDistanceVisualization>
        get() = _passedDistanceVisualizationChannel()

    /**
     * Channel for [permanentDisplayFlags] property
     */
    public val permanentDisplayFlagsChannel: StatefulChannel<EnumSet<RouteMapObjectPermanentDisplayFlag>>
        get() = _permanentDisplayFlagsChannel()

    /**
     * Channel for [roadEventObjects] property
     */
    public val roadEventObjectsChannel: StatefulChannel<RoadEventMapObjectRouteAttribute>
        get() = _roadEventObjectsChannel()

    /**
     * Read-only: there is no setter, so the positions come only from native code, and each access
     * calls it again; observe calloutPositionChannel instead of reading this in a loop to follow
     * changes.
     */
    public val calloutPosition: List<CalloutMapPosition>
        get() = _calloutPosition()

    /**
     * Follows the same pattern as calloutPosition but for lane callouts, with
     * lanesCalloutPositionsChannel as its observable counterpart.
     */
    public val lanesCalloutPositions: List<LanesCalloutMapPosition>
        get() = _lanesCalloutPositions()

    /**
     * Read-only road event attribute for this route; the value comes from native code on each
     * access, and roadEventObjectsChannel carries the same attribute.
     */
    public val roadEventObjects: RoadEventMapObjectRouteAttribute
        get() = _roadEventObjects()

    /**
     * Private JNI bindings behind the public members, each acting on the native object whose
     * pointer was passed to MapObject; renaming any of them or changing its signature breaks the
     * link to its native implementation.
     */
    private external fun _isActive(): Boolean

    private external fun _routeIndex(): RouteIndex

    private external fun _route(): TrafficRoute

    private external fun _displayFlags(): EnumSet<RouteMapObjectDisplayFlag>?

    private external fun _calloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>?

    private external fun _calloutLabelDisplayMode(): RouteMapObjectCalloutLabelDisplayMode

    /**
     * Backs the isActive setter; the getter goes through _isActive, so a read right after a write
     * returns whatever the native side stored.
     */
    private external fun _setActive(active: Boolean)

    private external fun _setDisplayFlags(flags: EnumSet<RouteMapObjectDisplayFlag>?)

    private external fun _setCalloutLabelFlags(flags: EnumSet<RouteMapObjectCalloutLabelFlag>?)

    private external fun _setCalloutLabelDisplayMode(mode: RouteMapObjectCalloutLabelDisplayMode)

    /**
     * Backs isActiveChannel, which, unlike the other channels, is exposed as a function rather
     * than a property.
     */
    private external fun _isActiveChannel(): StatefulChannel<Boolean>

    private external fun _displayFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectDisplayFlag>>

    private external fun _calloutLabelFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectCalloutLabelFlag>>

    private external fun _calloutLabelDisplayModeChannel(): StatefulChannel<RouteMapObjectCalloutLabelDisplayMode>

    private external fun _calloutPosition(): List<CalloutMapPosition>

    private external fun _calloutPositionChannel(): StatefulChannel<List<CalloutMapPosition>>

    private external fun _lanesCalloutPositions(): List<LanesCalloutMapPosition>

    private external fun _lanesCalloutPositionsChannel(): StatefulChannel<List<LanesCalloutMapPosition>>

    private external fun _roadEventObjects(): RoadEventMapObjectRouteAttribute

    private external fun _roadEventObjectsChannel(): StatefulChannel<RoadEventMapObjectRouteAttribute>

    /**
     * Backs the passedDistance setter; reads go through _passedDistance and observers through
     * _passedDistanceChannel.
     */
    private external fun _setPassedDistance(distance: RouteDistance)

    private external fun _passedDistance(): RouteDistance

    private external fun _passedDistanceChannel(): StatefulChannel<RouteDistance>

    private external fun _setPassedDistanceVisualization(visualization: RouteMapObjectPassedDistanceVisualization)

    private external fun _passedDistanceVisualization(): RouteMapObjectPassedDistanceVisualization

    private external fun _passedDistanceVisualizationChannel(): StatefulChannel<RouteMapObjectPassedDistanceVisualization>

    /**
     * Accepts null like the other flag setters, while _permanentDisplayFlagsChannel is typed with
     * a non-null EnumSet.
     */
    private external fun _setPermanentDisplayFlags(flags: EnumSet<RouteMapObjectPermanentDisplayFlag>?)

    private external fun _permanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>?

    private external fun _permanentDisplayFlagsChannel(): StatefulChannel<EnumSet<RouteMapObjectPermanentDisplayFlag>>

    /**
     * Holds only the native factory, which lives here because it must run inside the super call
     * before any instance exists.
     */
    companion object {
        // Makes _constructor a static method on RouteMapObject itself, so its JNI binding is a
        // static native method of that class rather than of the companion.
        @JvmStatic
        private external fun _constructor(
            trafficRoute: TrafficRoute,
            isActive: Boolean,
            index: RouteIndex,
            displayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            calloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode,
            permanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        ): Long
    }
}
