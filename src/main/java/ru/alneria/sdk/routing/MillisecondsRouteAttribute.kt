/*
 * Wraps a native sequence of Duration values, each keyed by a RoutePoint, and adds duration
 * queries. The duration property and both calculateDuration overloads return a non-null Duration,
 * while the first, last and nearest-entry lookups are nullable. The getters keep no state and call
 * private external functions on each read.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

class MillisecondsRouteAttribute(nativePtr: Long) :
    NativeObject(nativePtr) {

    /**
     * The whole-attribute duration, fetched from native code each time it is read.
     */
    val duration: Duration
        get() = _duration()

    val entries: List<MillisecondsRouteEntry>
        get() = _entries()

    val first: MillisecondsRouteEntry?
        get() = _first()

    val last: MillisecondsRouteEntry?
        get() = _last()

    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    private external fun _duration(): Duration

    private external fun _entries(): List<MillisecondsRouteEntry>

    private external fun _first(): MillisecondsRouteEntry?

    private external fun _isEmpty(): Boolean

    private external fun _last(): MillisecondsRouteEntry?

    private external fun _size(): Long

    /**
     * This overload takes one point; the overload below takes an explicit start point and end
     * point.
     */
    external fun calculateDuration(routePoint: RoutePoint): Duration

    external fun calculateDuration(fromRoutePoint: RoutePoint, toRoutePoint: RoutePoint): Duration

    external fun entries(begin: RoutePoint, end: RoutePoint): List<MillisecondsRouteEntry>

    external fun findNearForward(point: RoutePoint): MillisecondsRouteEntry?

    external fun findNearBackward(point: RoutePoint): MillisecondsRouteEntry?


    companion object {}
}
