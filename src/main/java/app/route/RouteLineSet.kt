package app.route

import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Lines drawn together: each is cut into the same number of [samples], so one animator moves
 * them in step. [tag] begins the overlay id of each line.
 */
class RouteLineSet(val tag: String, val lines: List<RouteLine>, val samples: Int) {

    val lineCount: Int
        get() = lines.size

    fun sampleLine(index: Int): List<Location> = lines[index].sample(samples)
}
