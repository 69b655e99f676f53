/*
 * Wraps a native object holding transfer entries placed along a route, each tying a RoutePoint and
 * a length to a PublicTransportTransfer. Each public property calls its private external
 * counterpart on every read, so first, last, entries and size are fetched again each time rather
 * than cached. The entry and two-point entries functions query by position directly.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Only code inside the module can create instances, through the internal constructor that takes a
 * pointer to an existing native object.
 */
public class PublicTransportTransferRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * @ingroup NativeBindings
     */
    private external fun _first(): PublicTransportTransferRouteLongEntry?
 
    /**
     * @ingroup NativeBindings
     */
    private external fun _last(): PublicTransportTransferRouteLongEntry?
 
    /**
     * @ingroup NativeBindings
     */
    private external fun _entries(): List<PublicTransportTransferRouteLongEntry>
 
    /**
     * @ingroup NativeBindings
     */
    private external fun _size(): Long

    /**
     * @ingroup NativeBindings
     */
    private external fun _isEmpty(): Boolean
 
    /**
     * @ingroup NativeBindings
     */
    public external fun entry(point: RoutePoint): PublicTransportTransferRouteLongEntry?
 
    /**
     * @ingroup NativeBindings
     */
    public external fun entries(begin: RoutePoint, end: RoutePoint): List<PublicTransportTransferRouteLongEntry>

    /**
     * Первый элемент атрибута.
     */
    public val first: PublicTransportTransferRouteLongEntry?
        get() = _first()

    /**
     * Последний элемент атрибута.
     */
    public val last: PublicTransportTransferRouteLongEntry?
        get() = _last()

    /**
     * Элементы атрибута.
     */
    public val entries: List<PublicTransportTransferRouteLongEntry>
        get() = _entries()

    /**
     * Количество элементов в атрибуте.
     */
    public val size: Long
        get() = _size()

    /**
     * Проверка на пустоту атрибута.
     */
    public fun isEmpty(): Boolean = _isEmpty()

    /**
     * The empty companion gives callers a place to attach extension functions to the type.
     */
    public companion object
}
