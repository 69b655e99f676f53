/*
 * Wraps a native collection of exit-sign entries, each tied to a route point, and exposes it
 * read-only. Instances come only from a native pointer. Every property getter calls native code on
 * each access, so reading entries twice makes two native calls. Range queries and nearest-entry
 * queries are also handled natively.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class RouteExitSignRouteAttribute: NativeObject {
    internal constructor(nativePtr: Long): super(nativePtr)

    private external fun _entries(): List<ru.alneria.sdk.routing.RouteExitSignRouteEntry>
    val entries: List<ru.alneria.sdk.routing.RouteExitSignRouteEntry>
        get() = _entries()

    private external fun _first(): ru.alneria.sdk.routing.RouteExitSignRouteEntry?
    val first: ru.alneria.sdk.routing.RouteExitSignRouteEntry?
        get() = _first()

    private external fun _last(): ru.alneria.sdk.routing.RouteExitSignRouteEntry?
    val last: ru.alneria.sdk.routing.RouteExitSignRouteEntry?
        get() = _last()

    private external fun _size(): Long
    val size: Long
        get() = _size()

    external fun entries(begin: ru.alneria.sdk.routing.RoutePoint, end: ru.alneria.sdk.routing.RoutePoint): List<ru.alneria.sdk.routing.RouteExitSignRouteEntry>

    /**
     * Both searches return a nullable entry, so callers must handle the case where nothing
     * matches.
     */
    external fun findNearBackward(point: RoutePoint): RouteExitSignRouteEntry?

    external fun findNearForward(point: RoutePoint): RouteExitSignRouteEntry?

    private external fun _isEmpty(): Boolean
    fun isEmpty(): Boolean = _isEmpty()

    companion object
}
