package ru.alneria.sdk.navigation

import java.util.EnumSet

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.RouteMapObjectDisplayFlag
import ru.alneria.sdk.map.RouteMapObjectPermanentDisplayFlag

/**
 * Lets you choose what labels to show on the Map scene.
 */
public class RouteMapSettings internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Get/set the set of flags for the display of labels on the Map in free roam mode.
     */
    public var freeRoamDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>
        get() = _freeRoamDisplayFlags()
        set(value) = _setFreeRoamDisplayFlags(value)

    /**
     * Get/set the set of flags for the display of labels
     * that are always above other objects on the Map
     * in free roam mode.
     */
    public var freeRoamPermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>
        get() = _freeRoamPermanentDisplayFlags()
        set(value) = _setFreeRoamPermanentDisplayFlags(value)

    /**
     * Get/set the set of flags for the display of labels on the Map in on route mode.
     */
    public var onRouteDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>
        get() = _onRouteDisplayFlags()
        set(value) = _setOnRouteDisplayFlags(value)

    /**
     * Get/set the set of flags for the display of labels
     * that are always above other objects on the Map
     * in on route mode.
     */
    public var onRoutePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>
        get() = _onRoutePermanentDisplayFlags()
        set(value) = _setOnRoutePermanentDisplayFlags(value)

    /**
     * Every getter reads native state; the Kotlin object keeps no copy of any flag set.
     */
    private external fun _freeRoamDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>

    /**
     * Permanent flags are held apart from the ordinary display flags of the same mode.
     */
    private external fun _freeRoamPermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>

    private external fun _onRouteDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>

    private external fun _onRoutePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>

    /**
     * Only a setter passes a set to native code, so a modified EnumSet takes effect only once it
     * is assigned back through the property.
     */
    private external fun _setFreeRoamDisplayFlags(displayFlags: EnumSet<RouteMapObjectDisplayFlag>)

    private external fun _setFreeRoamPermanentDisplayFlags(
        flags: EnumSet<RouteMapObjectPermanentDisplayFlag>
    )

    /**
     * On-route flags are stored separately from free-roam flags; setting one mode leaves the other
     * as it was.
     */
    private external fun _setOnRouteDisplayFlags(displayFlags: EnumSet<RouteMapObjectDisplayFlag>)

    private external fun _setOnRoutePermanentDisplayFlags(
        flags: EnumSet<RouteMapObjectPermanentDisplayFlag>
    )

    public companion object
}
