/*
 * Wraps a native route attribute whose entries hold String values; single-point and begin-to-end
 * lookups are done natively. Every property read calls its private external getter again, with no
 * Kotlin-side caching.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class StringRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val entries: List<StringRouteLongEntry> get() = _entries()

    val first: StringRouteLongEntry? get() = _first()

    val last: StringRouteLongEntry? get() = _last()

    /**
     * Returned as Long; narrow to Int before indexing the entries list.
     */
    val size: Long get() = _size()

    val isEmpty: Boolean get() = _isEmpty()

    /**
     * Get an attribute entry by route point.
     */
    external fun entry(point: RoutePoint): StringRouteLongEntry?

    /**
     * Get attribute entries between begin and end.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<StringRouteLongEntry>

    private external fun _entries(): List<StringRouteLongEntry>

    private external fun _first(): StringRouteLongEntry?

    private external fun _last(): StringRouteLongEntry?

    private external fun _size(): Long

    private external fun _isEmpty(): Boolean

    companion object {}
}
