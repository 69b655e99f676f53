/*
 * Value object with read-only fields that pairs a route point with a Duration value.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration

data class MillisecondsRouteEntry(
    val point: RoutePoint,
    val value: Duration,
) {
    companion object {}
}
