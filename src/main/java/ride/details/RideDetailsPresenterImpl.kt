/*
 * Binds ride details to a weakly held view and handles the call and support actions. onCreate
 * pulls the note, header and photo states from the interactor and pushes them into the view.
 * attachView must therefore come first, or every view call is skipped by the null check. Route
 * markers load separately when requested. Call checks run on a lazily created main coroutine scope
 * that onDestroy cancels, while detachView disposes the Rx disposable and drops the view
 * reference.
 */
package ride.details

import adapters.RouteAdapter as LabelAdapter
import adapters.PriceAdapter as PhotoAdapter
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.coroutines.launchCatching
import app.util2.DefaultCurrencyFormatter
import call.proxy.ProxyCallService
import com.obsazo.taxi.rides.core.common.base.DrawerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import ride.details.model.RouteMarkers
import java.lang.ref.WeakReference

class RideDetailsPresenterImpl(
    private val interactor: RideDetailsInteractor,
    private val priceGenerator: DefaultCurrencyFormatter,
    private val drawerController: DrawerController,
    private val analyticsManager: AnalyticsManager,
    private val callManager: ProxyCallService
) : RideDetailsPresenter {

    /**
     * Weak, so the presenter does not keep a detached view alive; every use goes through getView()
     * and tolerates null.
     */
    private var view: WeakReference<RideDetailsView>? = null
    /**
     * Assigned only when the ride has photos; reading it before bindPhotos takes that branch
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var photoAdapter: PhotoAdapter

    /**
     * Created on first access, which may be onDestroy itself if no call check ever ran.
     */
    private val scope: CoroutineScope by lazy {
        createScope()
    }

    /**
     * Starts as an empty disposable so detachView can dispose it without a null check.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()

    private fun createScope(): CoroutineScope {
        return MainScope()
    }

    private fun getView(): RideDetailsView? {
        return view?.get()
    }

    override fun attachView(view: RideDetailsView) {
        this.view = WeakReference(view)
    }

    override fun detachView() {
        disposable.dispose()
        view?.clear()
        view = null
    }

    override fun onCreate() {
        bindRideNote()
        bindRideHeader()
        bindPhotos()
    }

    private fun bindRideHeader() {
        val rideHeader = interactor.getRideHeader()
        getView()?.apply {
            setTitle(rideHeader.title)
            setLabelAdapter(LabelAdapter(rideHeader.labelItems))
            setActivityText(rideHeader.activityText)
            setAddress(rideHeader.address)
            if (rideHeader.labels.isNotEmpty()) {
                setLabels(rideHeader.labels)
                showLabelList()
            } else {
                hideLabelList()
            }
            // Null and blank descriptions both hide the section; only text with a non-whitespace
            // character is shown.
            rideHeader.description?.let {
                if (it.isNotBlank()) {
                    setDescription(it)
                    showDescription()
                } else {
                    hideDescription()
                }
            } ?: hideDescription()
        }
    }

    private fun bindRideNote() {
        val rideNote = interactor.getRideNote()
        getView()?.apply {
            // A non-empty URL is opened right away, before the other note fields are set; null or
            // empty is ignored.
            rideNote.url?.let {
                if (it.isNotEmpty()) {
                    openUrl(it)
                }
            }
            setDriverName(rideNote.driverName)
            setSupportEnabled(rideNote.supportEnabled)
            if (rideNote.hasNote) {
                setNote(rideNote.note)
                showNoteSection()
            } else {
                hideNote()
            }
        }
    }

    private fun bindPhotos() {
        val priority = interactor.getPriorityProgress()
        if (priority.hasPhotos) {
            photoAdapter = PhotoAdapter(priority.photos, priceGenerator, priority.photoLabels)
            getView()?.setPhotoAdapter(photoAdapter)
            getView()?.showPhotos()
        } else {
            getView()?.hidePhotos()
        }
    }

    override fun loadRouteMarkers() {
        val routeMarkers = interactor.getRouteMarkers()
        showRouteMarkers(routeMarkers.markers)
        focusOnMarkers(routeMarkers.markers)
    }

    private fun showRouteMarkers(markers: List<RouteMarkers.RouteMarker>) {
        markers.forEach {
            getView()?.addMarker(it.location, it.icon)
        }
    }

    private fun focusOnMarkers(markers: List<RouteMarkers.RouteMarker>) {
        // With no markers nothing moves; one marker centres the camera at zoom 16; for example,
        // three markers send showRoute a list of three locations.
        when {
            markers.isEmpty() -> Unit
            markers.size == 1 -> getView()?.moveCamera(markers.first().location, 16f)
            else -> getView()?.showRoute(
                markers.map { it.location }
            )
        }
    }

    override fun checkCallAvailability() {
        // Fresh header and note states are built for each check, because the interactor rebuilds
        // them. Either id may be null and is passed to the call service unchanged.
        scope.launchCatching {
            val clientId: Long? = interactor.getRideHeader().clientId
            val driverId: Long? = interactor.getRideNote().driverId
            callManager.tryToCallByProxyNumber(clientId, driverId)
        }
    }

    /**
     * Tracks the event, opens the support drawer and then closes this view, in that order.
     */
    override fun onSupportClicked() {
        analyticsManager.track(
            AnalyticsEvent.C_DRIVER_RIDE_HISTORY_SUPPORT_BUTTON
        )
        drawerController.open(
            "driver",
            "support",
            false,
            null
        )
        getView()?.close()
    }

    override fun onDestroy() {
        scope.cancel()
    }
}
