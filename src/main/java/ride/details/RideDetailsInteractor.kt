/*
 * Declares the ride details data source; each getter returns one state object that the presenter
 * binds to the view.
 */
package ride.details

import ride.details.model.RideHeaderState
import ride.details.model.RideNoteState
import ride.details.model.PriorityState
import ride.details.model.RouteMarkers

interface RideDetailsInteractor {
    fun getPriorityProgress(): PriorityState
    fun getRideHeader(): RideHeaderState
    fun getRouteMarkers(): RouteMarkers
    fun getRideNote(): RideNoteState
}
