package app.rides.tender

/**
 * Which leg of the ride a route is drawn for: to the pick-up point (A) or on to the destination (B).
 */
enum class RoutePointType {
    TO_POINT_A,
    TO_POINT_B,
}
