/*
 * Read-only view over a native collection of transport type entries along a route. Every getter
 * re-enters native code through a private external function on each access.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class TransportTypeRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<TransportTypeRouteLongEntry>
        get() {
            return _entries()
        }

    val first: TransportTypeRouteLongEntry?
        get() {
            return _first()
        }

    val last: TransportTypeRouteLongEntry?
        get() {
            return _last()
        }

    /**
     * The count is a Long, so it needs converting before use as an Int index.
     */
    val size: Long
        get() {
            return _size()
        }

    val isEmpty: Boolean
        get() {
            return _isEmpty()
        }

    /**
     * The single-point lookup is nullable, while the ranged lookup between begin and end returns a
     * list.
     */
    external fun entry(point: RoutePoint): TransportTypeRouteLongEntry?
    external fun entries(begin: RoutePoint, end: RoutePoint): List<TransportTypeRouteLongEntry>

    private external fun _entries(): List<TransportTypeRouteLongEntry>
    private external fun _first(): TransportTypeRouteLongEntry?
    private external fun _last(): TransportTypeRouteLongEntry?
    private external fun _size(): Long
    private external fun _isEmpty(): Boolean

    companion object
}
