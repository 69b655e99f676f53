/*
 * Combines two waypoints, each delivered once through a single-value subject, into a summed
 * distance and a summed duration divided by 60. It also exposes a threshold read lazily from the
 * feature toggler, and a check of whether a distance reaches one display unit.
 */
package experiments

import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.subjects.SingleSubject
import features.FeatureToggler
import app.driver.model.Waypoint
import app.util2.DistanceFormatterImpl

class RouteEstimator(
    toggler: FeatureToggler,
    private val distanceConverter: DistanceFormatterImpl
) {

    /**
     * A SingleSubject takes only one value, so later onSuccess calls are ignored, and only the
     * first waypoint emitted on each side counts.
     */
    private val fromSubject = SingleSubject.create<Waypoint>()
    private val toSubject = SingleSubject.create<Waypoint>()
    /**
     * The toggler is queried on the first read of threshold, and that value is cached afterwards.
     */
    private val thresholdLazy = lazy { readThreshold(toggler) }
    val threshold: Int get() = thresholdLazy.value

    fun isDistanceReached(distance: Int): Boolean {
        val distanceInUnits = if (distanceConverter.isMetric()) {
            distanceConverter.getDistanceInMiles(distance)
        } else {
            distanceConverter.getDistanceInKilometers(distance)
        }.toDouble()
        // A distance is reached once its converted value is at least one whole unit.
        return distanceInUnits >= 1.0
    }

    /**
     * Emits only after both subjects have succeeded, in either order. The subjects cache their
     * value, so late subscribers still get the pair.
     */
    fun combinedRoutes() = Singles.zip(fromSubject, toSubject)
        .map(::sumPairs)

    fun emitTo(wayPoint: Waypoint) = toSubject.onSuccess(wayPoint)

    fun emitFrom(wayPoint: Waypoint) = fromSubject.onSuccess(wayPoint)

    private fun sumPairs(
        pair: Pair<Waypoint, Waypoint>
    ): Pair<Int, Double> {
        val (first, second) = pair
        // Distances 1200 and 800 with durations 300 and 600 give the pair (2000, 15.0).
        return  (first.distance + second.distance) to
            ((first.duration + second.duration) / 60.0)
    }

    private  fun readThreshold(toggler: FeatureToggler): Int =
        toggler.threshold()
    companion object
}
