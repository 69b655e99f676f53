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
 * search, else the order form; then the screen follows the ride (search, ride, form again). A failure is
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
        followRide()
    }

    private fun openScreen() {
        val event = try {
            // No order under way opens the order form; a tender still in search (no stage yet, or forwarding)
            // opens the driver search; a ride under way is restored.
            if (!rideRepository.hasData()) {
                InteractorEvent.OpenOrderForm
            } else {
                val stage = rideRepository.getStageRelay().value?.stage
                if (stage != null && stage != "forwarding") InteractorEvent.OpenScreenC else InteractorEvent.OpenScreenA
            }
        } catch (e: Exception) {
            if (canRetry()) InteractorEvent.ShowError else InteractorEvent.ShowFailure
        }
        events.onNext(event)
    }

    /**
     * The ride, as it changes after the start, chooses the screen: an order out (the form's) opens the driver search,
     * a driver taken the ride, a search or ride that ends (cancelled, done) the order form again.
     */
    private fun followRide() {
        rideRepository.listenRideState().map {
            when (it) {
                RideState.Idle -> InteractorEvent.OpenOrderForm
                RideState.Forwarding -> InteractorEvent.OpenScreenA
                else -> InteractorEvent.OpenScreenC
            }
        }.distinctUntilChanged().skip(1).subscribe(events::onNext)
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
