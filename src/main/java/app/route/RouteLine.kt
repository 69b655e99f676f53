package app.route

import com.obsazo.taxi.rides.core.data.data.Location

/**
 * One line of a [RouteLineSet], cut into points for drawing.
 */
interface RouteLine {
    /** The part of the overlay id that tells this line from the others of its set. */
    fun describe(): String

    /** [samples] + 1 points from the start to the end of the line. */
    fun sample(samples: Int): List<Location>
}
