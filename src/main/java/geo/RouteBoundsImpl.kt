/*
 * Adapts an a_2 instance to RouteBounds; each corner getter builds a new Location from two of its
 * accessors on every read.
 */
package geo

import ak.a_2
import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Реализация [RouteBounds] поверх границ [a_2].
 */
class RouteBoundsImpl(
    private val impl: a_2
) : RouteBounds() {

    override val minCorner: Location
        get() = Location(impl.p(), impl.u())

    override val maxCorner: Location
        get() = Location(impl.s(), impl.v())
}
