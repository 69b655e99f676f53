/*
 * Wraps a native route attribute of Settlement entries; point and range lookups run in native
 * code. Each property getter calls a private external function on every read, so nothing is cached
 * in Kotlin.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class SettlementRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<SettlementRouteLongEntry> get() = _entries()

    val first: SettlementRouteLongEntry? get() = _first()

    val last: SettlementRouteLongEntry? get() = _last()

    /**
     * A Long count; convert it before using it as an Int index into entries.
     */
    val size: Long get() = _size()

    val isEmpty: Boolean get() = _isEmpty()

    /**
     * Get an attribute entry by route point.
     */
    external fun entry(point: RoutePoint): SettlementRouteLongEntry?

    /**
     * Get attribute entries between begin and end.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<SettlementRouteLongEntry>

    private external fun _entries(): List<SettlementRouteLongEntry>

    private external fun _first(): SettlementRouteLongEntry?

    private external fun _last(): SettlementRouteLongEntry?

    private external fun _size(): Long

    private external fun _isEmpty(): Boolean

    companion object {}
}
