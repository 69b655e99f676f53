/*
 * Pairs a list of landing points with one fixed flag that applies to the whole result.
 */
package app.address.model

class LandingPointsResult(
    val fixed: Boolean,
    val landingPointsList: List<LandingPoint>
)
