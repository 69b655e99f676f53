/*
 * Wraps a native route attribute holding boolean entries. Each property getter calls its private
 * external function on every access, so nothing is cached on the Kotlin side.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class BoolRouteLongAttribute(nativePtr: Long): NativeObject(nativePtr) {
    companion object;


    val entries: List<BoolRouteLongEntry> get() = _entries()

    val first: BoolRouteLongEntry? get() = _first()

    val last: BoolRouteLongEntry? get() = _last()

    val size: Long get() = _size()

    private external fun _entries(): List<BoolRouteLongEntry>

    private external fun _first(): BoolRouteLongEntry?

    private external fun _last(): BoolRouteLongEntry?

    private external fun _size(): Long

    /**
     * Lookups by a single point or by a begin–end range are resolved entirely in native code.
     */
    external fun entry(
            point: RoutePoint
    ): BoolRouteLongEntry?

    external fun entries(
            begin: RoutePoint,
            end: RoutePoint
    ): List<BoolRouteLongEntry>

    val isEmpty: Boolean get() = _isEmpty()

    private external fun _isEmpty(): Boolean
}
