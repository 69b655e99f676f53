package app.passenger

import app.coroutines.RequestExecutor
import app.driverorder.convert.RidesRepository
import app.events.InteractorEvent
import app.geo.LocationController
import app.interactor.DeeplinkInteractor
import app.navigation.screens.RideRepository
import com.obsazo.taxi.rides.core.data.UserProfileStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import ride.RideState

/**
 * The city passenger's DeeplinkInteractor: on prepare it opens the ride in progress (restore
 * state) when the ride repository holds one, the driver search (reset flow) for an order still in
 * search, else the order form (and the driver search once the form's order is out). A failure is
 * reported as a retryable error, given back through handle, until MAX_RETRIES are spent.
 */
class CityPassengerInteractor(
    private val rideRepository: RideRepository,
    private val profile: UserProfileStore,
    private val locationController: LocationController,
    private val requestExecutor: RequestExecutor,
    private val ridesRepository: RidesRepository
) : DeeplinkInteractor {
    private val events = PublishSubject.create<InteractorEvent>().toSerialized()
    private var retries = 0

    override suspend fun prepare() {
        // The order under way on the server (getactiveorder), if any, is the tender the flow opens on.
        val tender = try {
            requestExecutor.execute { ridesRepository.fetchVersionedText() }
        } catch (e: Exception) {
            null
        }
        if (!tender.isNullOrBlank()) rideRepository.changeRideState(tender)
        openScreen()
    }

    private fun openScreen() {
        val event = try {
            // No order under way opens the order form; a tender still in search (no stage yet, or forwarding)
            // opens the driver search; a ride under way is restored.
            if (!rideRepository.hasData()) {
                InteractorEvent.OpenOrderForm.also { openSearchOnOrder() }
            } else {
                val stage = rideRepository.getStageRelay().value?.stage
                if (stage != null && stage != "forwarding") InteractorEvent.OpenScreenC else InteractorEvent.OpenScreenA
            }
        } catch (e: Exception) {
            if (canRetry()) InteractorEvent.ShowError else InteractorEvent.ShowFailure
        }
        events.onNext(event)
    }

    /** The order the form sends out (its tender going to the search for a driver) opens the driver search. */
    private fun openSearchOnOrder() {
        rideRepository.listenRideState().filter { it is RideState.Forwarding }.take(1)
            .subscribe { events.onNext(InteractorEvent.OpenScreenA) }
    }

    override fun needsAccuracy(): Boolean =
        locationController.hasPermissions() && !locationController.isEnabled()

    override fun observeEvents(): Observable<InteractorEvent> = events

    override fun canRetry(): Boolean = retries < MAX_RETRIES

    override fun handle(event: InteractorEvent) {
        if (event is InteractorEvent.ShowError) {
            retries++
            openScreen()
        }
    }

    private companion object {
        const val MAX_RETRIES = 3
    }
}
