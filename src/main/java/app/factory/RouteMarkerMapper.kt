/*
 * Turns route markers into map markers as an RxJava stream. Each marker first gets its type's icon
 * with a centre anchor. Departure markers are then expanded by buildDepartureMarker into several
 * emissions, while other types pass through once. concatMap keeps output in input order and
 * finishes each departure's emissions before the next marker is handled.
 */
package app.factory

import android.content.Context
import androidx.core.content.ContextCompat
import app.common.createMarkerSource
import app.order.RouteMarker
import map.marker.AnimatedMarker
import io.reactivex.rxjava3.core.Observable

class RouteMarkerMapper(
    private val departureIcon: Int,
    private val stopoverIcon: Int,
    private val destinationIcon: Int,
    private val pinIcon: Int
) {

    fun buildMarkers(context: Context, markers: List<RouteMarker>, avatarUrl: String?) = Observable.fromIterable(markers)
        .map { routeMarker ->
            val icon = when (routeMarker.type) {
                RouteMarker.RouteMarkerType.DEPARTURE -> departureIcon
                RouteMarker.RouteMarkerType.STOPOVER -> stopoverIcon
                RouteMarker.RouteMarkerType.DESTINATION -> destinationIcon
            }
            MapUIRouteMarker(
                routeMarker,
                ContextCompat.getDrawable(context, icon)!!,
                AnimatedMarker.Anchor.CenterAnchor
            )
        }
        .concatMap { marker ->
            when (marker.type) {
                RouteMarker.RouteMarkerType.DEPARTURE ->
                    buildDepartureMarker(context, marker, avatarUrl)

                else -> Observable.just(marker)
            }
        }

    // The departure marker gets the avatar drawable when an avatar URL is set, otherwise the pin icon.
    private fun buildDepartureMarker(
        context: Context,
        marker: MapUIRouteMarker,
        avatarUrl: String?
    ): Observable<MapUIRouteMarker> {
        val markerObservable = Observable.just(marker)
        // The pin icon is the bottom-anchored drawable when there is no avatar, and is also handed
        // to createMarkerSource with the avatar URL.
        val baseMarkerIcon = ContextCompat.getDrawable(context, pinIcon)!!

        // With no avatar, the pin-icon copy is emitted first, then the original centre-anchored
        // marker, since both sources are synchronous.
        return if (avatarUrl.isNullOrBlank()) {
            Observable.just(
                marker.copy(
                    drawable = baseMarkerIcon,
                    anchor = AnimatedMarker.Anchor.BottomAnchor
                )
            ).mergeWith(markerObservable)
        } else {
            // With an avatar, the original marker is emitted twice, along with a bottom-anchored
            // copy carrying the drawable from createMarkerSource; merge passes items on as they
            // arrive, so the copy's position depends on when that source emits.
            markerObservable.mergeWith(
                context.createMarkerSource(avatarUrl, baseMarkerIcon)
                    .toObservable()
                    .map {
                        marker.copy(
                            drawable = it,
                            anchor = AnimatedMarker.Anchor.BottomAnchor
                        )
                    }
            ).mergeWith(markerObservable)
        }
    }
}
