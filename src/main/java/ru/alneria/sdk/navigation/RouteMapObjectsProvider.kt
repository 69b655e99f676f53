package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.map.RouteMapObject

/**
 * The interface for managing the displayed map objects.
 *
 * Use this interface to get a list of current marker's labels which presents actual status
 * of [NavigationManager].
 * You should update the list of current labels displayed on a map/scene when the value
 * returned by [objectsChannel] channel is changed.
 */
public class RouteMapObjectsProvider internal constructor(nativePtr: Long) : NativeObject(
    nativePtr
) {
    /**
     * Get the current list of displayed map objects.
     */
    public val objects: List<RouteMapObject>
        get() = _objects()

    /**
     * Get stateful channel that holds the current list of map objects.
     */
    public val objectsChannel: StatefulChannel<List<RouteMapObject>>
        get() = _objectsChannel()

    /**
     * Each read of objects calls into native code and gets the list from native state.
     */
    private external fun _objects(): List<RouteMapObject>

    /**
     * The getter goes to native code on each read; subscribe to the channel for changes rather
     * than polling objects.
     */
    private external fun _objectsChannel(): StatefulChannel<List<RouteMapObject>>

    public companion object
}
