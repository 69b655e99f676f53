/*
 * Wraps a native sequence of route instructions, each keyed by a RoutePoint. The getters keep no
 * state and call private external functions on each access. The range search and the forward and
 * backward searches are also external, and the searches return nullable entries.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class InstructionRouteAttribute(nativePtr: Long) :
    NativeObject(nativePtr) {

    val entries: List<InstructionRouteEntry>
        get() = _entries()

    val first: InstructionRouteEntry?
        get() = _first()

    val last: InstructionRouteEntry?
        get() = _last()

    /**
     * The count is a Long, so narrow it with care before using it as a List index.
     */
    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    private external fun _entries(): List<InstructionRouteEntry>

    private external fun _first(): InstructionRouteEntry?

    private external fun _isEmpty(): Boolean

    private external fun _last(): InstructionRouteEntry?

    private external fun _size(): Long

    external fun entries(begin: RoutePoint, end: RoutePoint): List<InstructionRouteEntry>

    external fun findNearForward(point: RoutePoint): InstructionRouteEntry?

    external fun findNearBackward(point: RoutePoint): InstructionRouteEntry?


    companion object {}
}
