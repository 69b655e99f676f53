/*
 * Drives the order form map screen by merging the order store's state with the location source's
 * avatar, ETA, marker state and zoom flag into one screen state, and by turning user input into
 * store actions. The merged stream is throttled, deduplicated and rendered on the main thread, and
 * each render writes the zoom flag back to the location source. The marker list and marker state
 * come from separate subscriptions that start only in onOrderSubmitted; until then the combined
 * stream uses the default triple held by stateSubject. Store commands are relayed to the view's
 * command queue, and active ETAs are fed back into the store.
 */
package app.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.blop.BlopMarker
import app.blop.BlopTexts
import app.common.empty
import app.coroutines.launchCatching
import app.di.order.OpenChat
import app.geo.LocationAccuracy
import app.order.MapEta
import app.order.flow.OrderConfirmation
import app.order.state.BackPressedAction
import app.order.state.CancelClickedAction
import app.order.state.CloseClickedAction
import app.order.state.ConfirmClickedAction
import app.order.state.ConfirmCompletedAction
import app.order.state.DropoffClickedAction
import app.order.state.EditPickup
import app.order.state.ErrorDismissedAction
import app.order.state.EtaChangedAction
import app.order.state.FollowSwitchedAction
import app.order.state.OrderState as FormState
import app.order.state.LocationAccuracyRequestedAction
import app.order.state.OnFixedLandingPointNameSelectedAction
import app.order.state.OnMapMoveEndAction
import app.order.state.OptionsShownAction
import app.order.state.OrderSubmittedAction
import app.order.state.PickupClickedAction
import app.order.state.TrafficSwitchedAction
import app.rides.map.OrderPinFactory
import app.order.state.OrderStore as Store
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel
import kotlinx.coroutines.rx3.asObservable
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.common.mvvm.setLiveDataValue
import com.obsazo.taxi.rides.core.data.data.Location
import driver.tracking.DriverLocationSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class MainFormMapViewModel(
    private val interactor: DriverLocationSource,
    private val store: Store
) : BaseViewModel<ViewState>() {
    /**
     * Read once at construction; later changes reach the screen only through the zoom observable,
     * while this value stays fixed as isFullMapRouteExpanded.
     */
    private val zoomEnabled = interactor.isZoomDisplayEnabled()

    /**
     * Kept so that each resubscription in onOrderSubmitted disposes the previous stream first;
     * starting with an empty disposable makes the first dispose a no-op.
     */
    private var listDisposable: Disposable = Disposable.empty()
    private var stateDisposable: Disposable = Disposable.empty()
    /**
     * Job of the newest logZoomLevel coroutine, cancelled when a later call starts.
     */
    private var zoomLogJob: Job? = null

    private val listData: MutableLiveData<List<BlopMarker>> = MutableLiveData()
    val listLiveData: LiveData<List<BlopMarker>> = listData
    private val stateData: MutableLiveData<BlopTexts> = MutableLiveData()
    val stateLiveData: LiveData<BlopTexts> = stateData

    /**
     * Holds the latest marker list, texts and flag from the location source; its default value
     * lets combineLatest emit before onOrderSubmitted starts the state subscription, since
     * combineLatest waits until every source has emitted once.
     */
    private val stateSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<Triple<List<BlopMarker>, BlopTexts, Boolean>> =
        io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(Triple(emptyList(), BlopTexts(), false))

    init {
        val stateObservable: Observable<FormState> = store.observeState()
        // throttleLatest lets at most one store state through every 17 ms and still delivers the
        // last state of a burst.
        val flattenedStateObservable = stateObservable.throttleLatest(17L, TimeUnit.MILLISECONDS)
        // Each side source starts with a default item so the combined stream does not wait on a
        // source that has not emitted yet.
        val avatarObservable: Observable<String> =
            interactor.observeAvatarUrl().startWithItem(String.empty())
        val etaObservable: Observable<MapEta> = interactor.observeEta().startWithItem(MapEta.default())
        val zoomObservable: Observable<Boolean> = interactor.observeZoomDisplayingEnabled().asObservable().startWithItem(false)

        safeSubscribe(
            Observable.combineLatest(flattenedStateObservable, avatarObservable, etaObservable, stateSubject, zoomObservable) { orderState, avatarUrl, eta, markersState, isZoomDisplayingEnabled ->
                buildScreenState(orderState, avatarUrl, eta, markersState, isZoomDisplayingEnabled)
            }.distinctUntilChanged()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::renderState)
        )

        // Only ViewCommand instances from the store are forwarded, on the main thread.
        safeSubscribe(
            store.commands.ofType(com.obsazo.taxi.rides.core.common.mvvm.ViewCommand::class.java)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(_viewCommands::append)
        )

        // A separate ETA subscription from the one inside combineLatest; it exists to push ETAs
        // into the store, and onEtaChanged drops inactive ones.
        safeSubscribe(
            interactor.observeEta()
                .subscribe(::onEtaChanged)
        )
    }

    private fun subscribeToState() {
        // Disposing first keeps a single live subscription when onOrderSubmitted runs more than
        // once.
        stateDisposable.dispose()
        stateDisposable = interactor.observeState()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { triple -> applyStateNext(triple) },
                { error -> logStateError(error) }
            )
        safeSubscribe(stateDisposable)
    }

    private fun subscribeToList() {
        listDisposable.dispose()
        listDisposable = interactor.observeList().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { list -> applyListNext(list) },
                { error -> logListError(error) }
            )
        safeSubscribe(listDisposable)
    }

    /**
     * Emitting into stateSubject re-runs the combined screen state; the texts are also exposed on
     * their own through stateLiveData.
     */
    private fun applyStateNext(triple: Triple<List<BlopMarker>, BlopTexts, Boolean>) {
        stateSubject.onNext(triple)
        stateData.setLiveDataValue(triple.second)
    }

    private fun applyListNext(list: List<BlopMarker>) {
        listData.setLiveDataValue(list)
    }

    private fun logStateError(error: Throwable) {
        timber.log.Timber.d(error)
    }

    private fun logListError(error: Throwable) {
        timber.log.Timber.d(error)
    }

    private fun onEtaChanged(eta: MapEta) {
        if (eta.isActive()) {
            store.dispatch(EtaChangedAction(eta))
        }
    }

    fun searchPlaces(text: String) {
        viewModelScope.launchCatching {
            interactor.search(text)
        }
    }

    /**
     * Each call records its own job and then cancels the previous call's coroutine, so only the
     * newest zoom value is logged, once for each true value the zoom flag flow emits.
     */
    fun logZoomLevel(zoom: Float) {
        viewModelScope.launchCatching {
            val previous = zoomLogJob
            zoomLogJob = currentCoroutineContext()[Job]
            previous?.cancel()
            interactor.observeZoomDisplayingEnabled()
                .filter { it }
                .collect { current: Boolean ->
                    timber.log.Timber.tag("MainFormMap").v("Current zoom level: $zoom")
                }
        }
    }

    /**
     * Loads the blop by id and asks the view to open the chat whose id is the blop's id as text,
     * so an id of 42 gives chatId "42".
     */
    fun showOrderPrice(id: Long) {
        viewModelScope.launchCatching {
            val blop = interactor.getBlop(id)
            _viewCommands.append(
                OpenChat(chatId = blop.id.toString()
                )
            )
        }
    }

    /**
     * If cancelling fails, retryOnError restores the location source's current order.
     */
    fun cancelOrder(id: Long) {
        viewModelScope.launchCatching(
            onError = ::retryOnError
        ) {
            interactor.cancelOrder(id)
        }
    }

    private fun retryOnError(error: Throwable) {
        interactor.restoreOrder(interactor.currentOrder())
    }

    fun resetInteractor() {
        interactor.reset()
    }

    fun requestLocationAccuracy(requiredAccuracy: LocationAccuracy) {
        store.dispatch(LocationAccuracyRequestedAction(requiredAccuracy))
    }

    /**
     * The first marker with self set becomes the selected marker, or null if none has it; the live
     * zoom flag feeds mapFormIsExpandProperty while the value read at construction feeds
     * isFullMapRouteExpanded.
     */
    private fun buildScreenState(
        orderState: FormState,
        avatarUrl: String,
        eta: MapEta,
        markersState: Triple<List<BlopMarker>, BlopTexts, Boolean>,
        isZoomDisplayingEnabled: Boolean
    ): MapUIState {
        val (list, text, hint) = markersState
        val selectedBlop = list.firstOrNull { it.self }
        return OrderPinFactory.createOrderCardState(
            orderState = orderState,
            avatarUrl = avatarUrl,
            eta = eta,
            mapFormIsExpandProperty = isZoomDisplayingEnabled,
            isFullMapRouteExpanded = zoomEnabled,
            blop = hint,
            blopTexts = text,
            blopMarkerVM = selectedBlop
        )
    }

    /**
     * Pushes the rendered zoom flag back to the location source before publishing the state to the
     * view.
     */
    private fun renderState(state: MapUIState) {
        interactor.setZoomDisplayingEnabled(state.isZoomDisplayingEnabled)
        _viewState.setLiveDataValue(state)
    }

    fun onCloseClicked() {
        store.dispatch(CloseClickedAction)
    }

    fun onRetryClicked() {
        store.dispatch(EditPickup)
    }

    fun onCancelClicked() {
        store.dispatch(CancelClickedAction)
    }

    fun onPickupClicked() {
        store.dispatch(PickupClickedAction)
    }

    /**
     * Sets the global confirmed flag before dispatching, then sends the click and completion
     * actions back to back in that order.
     */
    fun onConfirmClicked() {
        OrderConfirmation.setConfirmed(true)

        store.dispatch(ConfirmClickedAction)
        store.dispatch(ConfirmCompletedAction)
    }

    fun onDropoffClicked() {
        store.dispatch(DropoffClickedAction)
    }

    fun onSelectAddress(selectedGroupName: String, selectedName: String) {
        store.dispatch(
            OnFixedLandingPointNameSelectedAction(
                selectedGroupName,
                selectedName
            )
        )
    }

    fun onBackPressed() {
        store.dispatch(BackPressedAction)
    }

    fun setTrafficEnabled(trafficEnabled: Boolean) {
        store.dispatch(
            TrafficSwitchedAction(trafficEnabled)
        )
    }

    fun onLocationSelected(first: Boolean, location: Location) {
        store.dispatch(
            OnMapMoveEndAction(
                first,
                location
            )
        )
    }

    fun setFollowEnabled(trackLocation: Boolean) {
        store.dispatch(FollowSwitchedAction(trackLocation))
    }

    /**
     * Starts or restarts the list and state subscriptions before dispatching, so data produced for
     * the submitted order reaches listLiveData and stateSubject.
     */
    fun onOrderSubmitted() {
        subscribeToList()
        subscribeToState()

        store.dispatch(OrderSubmittedAction)
    }

    fun onOptionsShown() {
        store.dispatch(OptionsShownAction)
    }

    fun onErrorDismissed() {
        store.dispatch(ErrorDismissedAction)
    }

    /**
     * Marks the location source active from the screen's start until onStop clears it.
     */
    fun onStart() {
        interactor.setActive(true)
    }

    fun onStop() {
        interactor.setActive(false)
    }

    companion object
}
