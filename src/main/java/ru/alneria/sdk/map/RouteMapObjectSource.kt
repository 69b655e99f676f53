package ru.alneria.sdk.map

import ru.alneria.sdk.Context

/**
 * Map object containing route object displayed in the map.
 */
public class RouteMapObjectSource : Source {
    /**
     * Create object.
     *
     * Creates route object source object
     *
     * @property context Runtime context used during creating.
     */
    public constructor(
        context: Context,
        routeVisualizationType: RouteVisualizationType = RouteVisualizationType.NORMAL
    ) : super(RouteMapObjectSource._constructor(context, routeVisualizationType))

    /**
     * Wraps an existing native source without calling _constructor.
     */
    internal constructor(nativePointer: Long) : super(nativePointer)

    /**
     * Returns list of objects displayed by this object.
     */
    public val objects: List<RouteMapObject>
        get() = _objects()

    /**
     * Add object to the source
     */
    public external fun addObject(item: RouteMapObject)

    /**
     * Remove object from the source
     */
    public external fun removeObject(item: RouteMapObject)

    /**
     * Clear objects from the source
     */
    public external fun clear()

    /**
     * Replace object in the source
     */
    public external fun replaceObject(oldObject: RouteMapObject, newObject: RouteMapObject)

    /**
     * Replace all objects in the source
     */
    public external fun replaceAllObjects(objects: List<RouteMapObject>)

    /**
     * route source setting
     */
    public val routeSourceSettings: RouteSourceSettings
        get() = _routeSourceSettings()

    /**
     * Each read of objects asks native code again, so keep the returned list instead of re-reading
     * it in loops.
     */
    private external fun _objects(): List<RouteMapObject>

    private external fun _routeSourceSettings(): RouteSourceSettings

    /**
     * Static so it can run inside the super(...) argument. The public constructor passes
     * RouteVisualizationType.NORMAL when no type is given.
     */
    companion object {
        @JvmStatic
        private external fun _constructor(context: Context, routeVisualizationType: RouteVisualizationType): Long
    }
}
