package ru.alneria.sdk.map

import java.util.EnumSet
import ru.alneria.sdk.Context
import ru.alneria.sdk.routing.RouteEditor

/**
 * Map object containing route editor object displayed in the map.
 */
public class RouteEditorSource : Source {
    /**
     * Create object.
     *
     * Creates route editor source object for displaying the given route editor.
     *
     * @property context Runtime context used during creating.
     * @property routeEditor Route editor, which will be displayed in the map.
     * @property activeDisplayFlags Defines which additional objects should be displayed for active route.
     * Permanent objects must be defined here.
     * Objects defined here only will be displayed for active route.
     * To display the same object for active and inactive route you can either
     * define the object here and in the [inactiveDisplayFlags] or in the
     * [activePermanentDisplayFlags] and [inactivePermanentDisplayFlags] at the same time,
     * as only permanent objects defined here will be displayed on active route.
     * @property inactiveDisplayFlags Defines which additional objects should be displayed for inactive routes.
     * Permanent objects must be defined here.
     * Objects defined here only will be displayed for inactive routes.
     * To display the same object for active and inactive route you can either
     * define the object here and in the [activeDisplayFlags] or in the
     * [activePermanentDisplayFlags] and [inactivePermanentDisplayFlags] at the same time,
     * as only permanent objects defined here will be displayed on inactive route.
     * @property activeCalloutLabelFlags Enabled types of callout labels for active routes.
     * @property inactiveCalloutLabelFlags Enabled types of callout labels for inactive routes.
     * @property calloutLabelDisplayMode Defines how CalloutLabels are displayed.
     * The default value of this property is [RouteMapObjectCalloutLabelDisplayMode.ABSOLUTE_VALUES]
     * @property activePermanentDisplayFlags Defines which additional permanent objects should be displayed for active route.
     * Objects which are not permanent will be ignored.
     * @property inactivePermanentDisplayFlags Defines which additional permanent objects should be displayed for inactive routes.
     * Objects which are not permanent will be ignored.
     */
    public constructor(
        context: Context,
        routeEditor: RouteEditor,
        activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>? = null,
        activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>? = null,
        calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode = RouteMapObjectCalloutLabelDisplayMode.ABSOLUTE_VALUES,
        activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null,
        inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>? = null
    ) : super(
        RouteEditorSource._constructor(
            context,
            routeEditor,
            activeDisplayFlags,
            inactiveDisplayFlags,
            activeCalloutLabelFlags,
            inactiveCalloutLabelFlags,
            calloutLabelDisplayMode,
            activePermanentDisplayFlags,
            inactivePermanentDisplayFlags
        )
    )

    /**
     * Wraps a native object that already exists, such as one returned from native code. Unlike the
     * public constructor, it never calls _constructor, so no new native source is created.
     */
    internal constructor(nativePointer: Long) : super(nativePointer)

    /**
     * Returns list of objects displayed by this object.
     */
    public val objects: List<RouteMapObject>
        get() = _objects()

    /**
     * Defines which additional objects should be displayed for active route.
     * Permanent objects must be defined here.
     * Objects defined here only will be displayed for active route.
     * To display the same object for active and inactive route you can either
     * define the object here and in the [inactiveDisplayFlags] or in the
     * [activePermanentDisplayFlags] and [inactivePermanentDisplayFlags] at the same time,
     * as only permanent objects defined here will be displayed on active route.
     */
    public var activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        set(value) = _setActiveDisplayFlags(value)
        get() = _activeDisplayFlags()

    /**
     * Defines which additional objects should be displayed for inactive routes.
     * Permanent objects must be defined here.
     * Objects defined here only will be displayed for inactive routes.
     * To display the same object for active and inactive route you can either
     * define the object here and in the [activeDisplayFlags] or in the
     * [activePermanentDisplayFlags] and [inactivePermanentDisplayFlags] at the same time,
     * as only permanent objects defined here will be displayed on inactive route.
     */
    public var inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?
        set(value) = _setInactiveDisplayFlags(value)
        get() = _inactiveDisplayFlags()

    /**
     * Enabled types of callout labels for active routes.
     */
    public var activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        set(value) = _setActiveCalloutLabelFlags(value)
        get() = _activeCalloutLabelFlags()

    /**
     * Enabled types of callout labels for inactive routes.
     */
    public var inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?
        set(value) = _setInactiveCalloutLabelFlags(value)
        get() = _inactiveCalloutLabelFlags()

    /**
     * Defines how CalloutLabels are displayed.
     */
    public var calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode
        set(value) = _setCalloutLabelDisplayMode(value)
        get() = _calloutLabelDisplayMode()

    /**
     * Defines which additional permanent objects should be displayed for active route.
     * Objects which are not permanent will be ignored.
     */
    public var activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        set(value) = _setActivePermanentDisplayFlags(value)
        get() = _activePermanentDisplayFlags()

    /**
     * Defines which additional permanent objects should be displayed for inactive routes.
     * Objects which are not permanent will be ignored.
     */
    public var inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        set(value) = _setInactivePermanentDisplayFlags(value)
        get() = _inactivePermanentDisplayFlags()

    /**
     * Sets [RouteMapObjectPassedDistanceVisualization] for route objects
     * @property passedDistanceVisualization new passed distance visualization
     */
    public external fun setPassedDistanceVisualization(passedDistanceVisualization: RouteMapObjectPassedDistanceVisualization)

    /**
     * route source setting
     */
    public val routeSourceSettings: RouteSourceSettings
        get() = _routeSourceSettings()

    /**
     * Sets whether only the active route is displayed.
     */
    public external fun setShowOnlyActiveRoute(showOnlyActiveRoute: Boolean)

    /**
     * Set routes visibility
     *
     * Used to set visibility of routes.
     * */
    public external fun setRoutesVisible(visible: Boolean)

    /**
     * No Kotlin field backs these properties. Every set and every get calls native code, so each
     * read in a loop is a separate native call.
     */
    private external fun _setActiveDisplayFlags(flags: EnumSet<RouteMapObjectDisplayFlag>?)

    /**
     * Accepts null, which is also the constructor's default for inactiveDisplayFlags.
     */
    private external fun _setInactiveDisplayFlags(flags: EnumSet<RouteMapObjectDisplayFlag>?)

    /**
     * Accepts null, which is also the constructor's default for the callout label flags.
     */
    private external fun _setActiveCalloutLabelFlags(flags: EnumSet<RouteMapObjectCalloutLabelFlag>?)

    private external fun _setInactiveCalloutLabelFlags(flags: EnumSet<RouteMapObjectCalloutLabelFlag>?)

    /**
     * The mode can never be null. ABSOLUTE_VALUES is only the constructor's default, and this
     * setter takes any value.
     */
    private external fun _setCalloutLabelDisplayMode(mode: RouteMapObjectCalloutLabelDisplayMode)

    /**
     * The flag getters are declared nullable, so callers must handle null for every flag property.
     */
    private external fun _activeDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>?

    private external fun _inactiveDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>?

    private external fun _activeCalloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>?

    private external fun _inactiveCalloutLabelFlags(): EnumSet<RouteMapObjectCalloutLabelFlag>?

    private external fun _calloutLabelDisplayMode(): RouteMapObjectCalloutLabelDisplayMode

    /**
     * Permanent flags use their own enum type, RouteMapObjectPermanentDisplayFlag, so the compiler
     * keeps them out of the plain display-flag sets.
     */
    private external fun _setActivePermanentDisplayFlags(flags: EnumSet<RouteMapObjectPermanentDisplayFlag>?)

    /**
     * To show a permanent object on both active and inactive routes, set it here and in
     * activePermanentDisplayFlags, or set it in both plain display-flag sets.
     */
    private external fun _setInactivePermanentDisplayFlags(flags: EnumSet<RouteMapObjectPermanentDisplayFlag>?)

    /**
     * Nullable, like the other flag getters.
     */
    private external fun _activePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>?

    private external fun _inactivePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>?

    private external fun _objects(): List<RouteMapObject>

    /**
     * Called on every read of routeSourceSettings; the result is not kept in Kotlin.
     */
    private external fun _routeSourceSettings(): RouteSourceSettings

    /**
     * _constructor lives in the companion because it runs inside the super(...) argument, before
     * the instance exists, where instance members cannot be called.
     */
    companion object {
        /**
         * Makes the native method static on RouteEditorSource itself. Its Long result is the
         * pointer handed to Source.
         */
        @JvmStatic
        private external fun _constructor(
            context: Context,
            routeEditor: RouteEditor,
            activeDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            inactiveDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>?,
            activeCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            inactiveCalloutLabelFlags: EnumSet<RouteMapObjectCalloutLabelFlag>?,
            calloutLabelDisplayMode: RouteMapObjectCalloutLabelDisplayMode,
            activePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?,
            inactivePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>?
        ): Long
    }
}
