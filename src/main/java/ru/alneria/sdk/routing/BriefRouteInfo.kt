/*
 * Bundles a route's duration with its brief extra details into one immutable value that compares
 * by content.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Duration

data class BriefRouteInfo(
    val duration: Duration,
    val extraInfo: BriefExtraRouteInfo
) {
    companion object
}
