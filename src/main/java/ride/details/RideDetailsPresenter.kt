/*
 * Defines the ride details screen's lifecycle, view binding and user actions.
 */
package ride.details

interface RideDetailsPresenter {
    fun onCreate()
    fun onDestroy()
    fun attachView(view: RideDetailsView)
    fun detachView()
    fun loadRouteMarkers()
    fun checkCallAvailability()
    fun onSupportClicked()
}
