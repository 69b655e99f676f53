package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
Route attribute which data points are represented as 32-bit unsigned integer number.
 */
class UIntRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Returns all entries in the attribute.
     */
    val entries: List<UIntRouteLongEntry>
        get() = _entries()

    /**
     * Returns the first entry in the attribute.
     */
    val first: UIntRouteLongEntry?
        get() = _first()

    /**
     * Returns the last entry in the attribute.
     */
    val last: UIntRouteLongEntry?
        get() = _last()

    /**
     * Returns the size of the attribute.
     */
    val size: Long
        get() = _size()

    /**
     * Checks if the attribute is empty.
     */
    val isEmpty: Boolean
        get() = _isEmpty()

    /**
     * Returns attribute entry for a given route point.
     */
    external fun entry(point: RoutePoint): UIntRouteLongEntry?

    /**
     * Returns all attribute entries within a given range of route points.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<UIntRouteLongEntry>

    /**
     * Backs the entries property; every read calls into native code again, so keep the result in a
     * local when reading it repeatedly.
     */
    private external fun _entries(): List<UIntRouteLongEntry>

    /**
     * Nullable, so readers of first must handle a null entry.
     */
    private external fun _first(): UIntRouteLongEntry?

    private external fun _isEmpty(): Boolean

    /**
     * Same nullable contract as _first, for the last entry.
     */
    private external fun _last(): UIntRouteLongEntry?

    private external fun _size(): Long

    companion object
}
