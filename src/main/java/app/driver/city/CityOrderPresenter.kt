/*
 * Drives the driver's ride screen. On attach it fills the view from the data source's snapshot,
 * then subscribes to its Rx streams and coroutine flows, and each emission goes to a private
 * handler that updates the view. Most clicks go through act, which runs one suspend call in the
 * presenter-wide scope between showProgress and hideProgress. The data lives on three lifetimes:
 * viewDisposables and viewScope last from attachView to detachView, stopDisposables from onStart
 * to onStop, and scope until onDestroy. mapReady lets showPanel and attachView start the map
 * streams in whichever order they arrive.
 */
package app.driver.city

import android.content.Intent
import android.content.pm.ResolveInfo
import app.common.emptyString
import app.rides.tender.WayPointsModel
import app.result.NavigationResultKey
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.data.Location
import app.ui.buttons.ButtonAction
import com.obsazo.taxi.rides.ui.driver.navigationMap.models.OrderModificationModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import android.view.View
import app.coroutines.launchSafely
import app.driver.rating.DriverBlacklistUseCase
import app.resources.drawables.ButtonItemUi
import app.rides.tender.OrderRoute
import app.rides.tender.StageActions
import app.rides.tender.TenderStage
import app.map3.Polyline
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.messenger.chat.ChatModule
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import javax.inject.Inject

private class OrderActionMatcher(
    private val key: NavigationResultKey,
) : (Pair<*, *>) -> Boolean {

    override fun invoke(actionResult: Pair<*, *>): Boolean {
        return actionResult.first === key && actionResult.second is ButtonAction
    }
}

private object ButtonActionExtractor : (Pair<*, *>) -> ButtonAction {

    override fun invoke(actionResult: Pair<*, *>): ButtonAction {
        return actionResult.second as ButtonAction
    }
}

/**
 * Feeds every waiting-time tick from the flow into onTimeChanged, so it writes the same timer text
 * as the arrival countdown.
 */
private class TickCollector(
    private val presenter: CityOrderPresenter
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        presenter.onTimeChanged(value)
    }
}

private class DelayFiveSeconds {
    suspend operator fun invoke() {
        delay(5000L)
    }
}

/**
 * Turns handleOrderModification into an Rx consumer; it holds the presenter until viewDisposables
 * is cleared.
 */
private class OrderModificationHandlerRef(
    private val presenter: CityOrderPresenter,
) : (OrderModificationModel) -> Unit {

    override fun invoke(modification: OrderModificationModel) {
        presenter.handleOrderModification(modification)
    }
}

private class ErrorMessageEmitter {
    suspend fun FlowCollector<String>.invoke(error: Throwable) {
        emit(String.emptyString())
    }
}

private class ResultPassThrough

private fun ResultPassThrough.invoke(
    result: WayPointsModel, isSameOrderIndex: Boolean
): WayPointsModel {

    return result
}

/**
 * Sends each route emission to onRouteAction, for as long as viewScope is active.
 */
private class ResultCollector(
    private val presenter: CityOrderPresenter
) : FlowCollector<WayPointsModel> {

    override suspend fun emit(value: WayPointsModel) {
        presenter.onRouteAction(value)
    }
}

/**
 * Sends each driver location to onLocationChange; the presenter is held in the field named invoke.
 */
private class LocationChangeRef(
    private val invoke: CityOrderPresenter,
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        invoke.onLocationChange(location)
    }
}

private class ExternalIntentHandlerRefA(
    private val resolveIntent: DeviceInfo,
) : (Intent, Int) -> List<ResolveInfo> {

    override fun invoke(intent: Intent, flags: Int): List<ResolveInfo> {

        val input = intent
        val flagsInt = flags

        return resolveIntent.resolveActivities(input, flagsInt)
    }
}

private class ExternalIntentHandlerRefB(
    private val resolveIntent: DeviceInfo,
) : (Intent, Int) -> List<ResolveInfo> {

    override fun invoke(intent: Intent, flags: Int): List<ResolveInfo> {

        val input = intent
        val flagsInt = flags

        return resolveIntent.resolveActivities(input, flagsInt)
    }
}

/**
 * Presenter of the driver's ride screen (DriverNavigationMapFragment, seen as its RideScreenView):
 * renders the ride from the RideDataSource streams and turns the screen's clicks into the ride's
 * actions. Streams that draw on the map start once the map is ready (showPanel).
 */
class CityOrderPresenter @Inject constructor(
    private val dataSource: RideDataSource,
    private val blacklist: DriverBlacklistUseCase,
) {

    /**
     * Set only between attachView and detachView, so every view call is null-safe, and work that
     * ends after detach has no effect.
     */
    private var view: RideScreenView? = null

    /**
     * Lives until onDestroy, so calls started by act keep running across detach and reattach.
     */
    private val scope = MainScope()

    /**
     * Recreated on each attach because detachView cancels it, and a cancelled scope cannot start
     * new coroutines.
     */
    private var viewScope: CoroutineScope? = null

    /**
     * Uses clear rather than dispose on detach, so the same container accepts the next attach's
     * subscriptions.
     */
    private val viewDisposables = CompositeDisposable()

    private val stopDisposables = CompositeDisposable()

    /**
     * Set by showPanel even with no view attached. Reset on detach, so a reattached view waits for
     * its own map-ready call.
     */
    private var mapReady = false

    private val order get() = dataSource.getOrder()

    /**
     * If block throws, its own hideProgress is skipped, so onError hides the progress and shows
     * the error message instead.
     */
    private fun act(block: suspend () -> Unit) = scope.launchSafely(onError = { view?.hideProgress(); view?.showMessage(it.message) }) {
        view?.showProgress()
        block()
        view?.hideProgress()
    }

    fun attachView(view: RideScreenView) {
        this.view = view
        viewScope = MainScope()
        // Static fields come from this one snapshot. Later changes arrive only through the streams
        // subscribed below.
        val details = dataSource.buildComponent()
        view.setClientName(details.author.orEmpty())
        view.setFromAddress(details.fromAddress)
        view.setToAddress(details.toAddress)
        view.setAvatar(details.avatar, details.avatarBig)
        view.setAvatarIcon(details.avatarIcon)
        details.price?.let { view.setPrice(it, details.currencyCode) }
        view.setLabels(details.labels.orEmpty().map { it.text })
        view.showAddresses(details.routeAddresses.filterNotNull())
        view.setDescription(details.statusText)
        view.setChatEnabled(dataSource.isChatEnabled())
        dataSource.getCommissionText()?.let { view.setExtraInfo(it) }
        viewDisposables.addAll(
            dataSource.observeTimer().subscribe { this.view?.setTimerTitle(it.title, null) },
            dataSource.observeStageActions().observeOn(AndroidSchedulers.mainThread()).subscribe { showStage(it.second) },
            dataSource.observeOrderModification().observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderModificationHandlerRef(this)::invoke),
            dataSource.observeArrivalCountdown().observeOn(AndroidSchedulers.mainThread()).subscribe(::onTimeChanged),
            dataSource.observeTenderStages().observeOn(AndroidSchedulers.mainThread()).subscribe(::showSecondOrder),
            dataSource.observeMainTender().observeOn(AndroidSchedulers.mainThread()).subscribe(::onMainTender),
            dataSource.observeRateTender().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // A missing order id or client user id is passed on as 0.
                it.ordersData?.let { rated -> this.view?.showReviewClientDialog(rated.id ?: 0L, rated.clientData?.userId ?: 0L) }
            },
            dataSource.observePaymentRequired().observeOn(AndroidSchedulers.mainThread()).subscribe { this.view?.showRefreshButton() },
        )
        viewScope?.launch { dataSource.observeWaitingTime().collect(TickCollector(this@CityOrderPresenter)) }
        // Covers a map that became ready before the view was attached.
        if (mapReady) showPanel()
    }

    fun detachView() {
        viewDisposables.clear()
        viewScope?.cancel()
        view = null
        // The streams started by showPanel are in viewDisposables and viewScope, so clearing those
        // above also stops them.
        mapReady = false
    }

    fun onCreateView() {
        dataSource.cancelDriverNotification()
        dataSource.updateArrivalNotifications()
    }

    fun onDestroyView() {
        view?.hideSafetyTooltip()
    }

    fun onDestroy() {
        // Unlike clear, dispose makes any later add dispose at once, which is why this happens
        // only at final teardown.
        stopDisposables.dispose()
        // After this, act and polling launches start cancelled jobs that never run their blocks.
        scope.cancel()
    }

    fun onStart() {
        // Each polling emission starts its own syncTender call, and only while the screen is
        // between onStart and onStop.
        stopDisposables.add(dataSource.observeStatusPolling().subscribe { scope.launchSafely { dataSource.syncTender() } })
    }

    fun onStop() {
        stopDisposables.clear()
    }

    /**
     * The map is ready: points, route and the driver's position are drawn from now on. A map that
     * is ready before the view is attached is drawn on attachView.
     */
    fun showPanel() {
        mapReady = true
        // mapReady is already set, so attachView will call this again once a view exists.
        if (view == null) return
        // With no order, nothing is drawn and no map stream starts, though mapReady stays true.
        val current = order ?: return
        // A missing stage becomes an empty string before the route is built.
        val route = OrderRoute(current, dataSource.getMainTenderStage().orEmpty())
        route.fromLocation?.let { view?.showPointA(it) }
        route.toLocation?.let { view?.showPointB(it) }
        route.actualRoutes?.let { view?.showWaypointMarkers(it) }
        viewDisposables.add(dataSource.observeDriverLocation().observeOn(AndroidSchedulers.mainThread())
            .subscribe(LocationChangeRef(this)::invoke))
        viewScope?.launch { dataSource.observeWayPoints().collect(ResultCollector(this@CityOrderPresenter)) }
        view?.onNavigationReady()
    }

    private fun showStage(actions: StageActions) {
        val view = view ?: return
        // Each flag drives its own widgets. For example, isArrived shows the waiting view and
        // start-ride button and disables the navigator.
        view.setCancelButtonVisible(actions.isActive)
        view.setWaitingVisible(actions.isArrived)
        view.setNavigatorEnabled(!actions.isArrived)
        if (actions.isAccepted) view.showStatusButton() else view.hideStatusButton()
        if (actions.isArrived) view.showStartRideButton() else view.hideStartRideButton()
        // The arrived button is only hidden here, never shown.
        if (!actions.isAccepted) view.hideArrivedButton()
        if (actions.isInRide) view.hideTimerText()
    }

    private fun showSecondOrder(stage: TenderStage) {
        when (stage.stageCode) {
            TenderStage.ARRIVAL_TIME_MISSING -> view?.showSecondOrderOffer(stage.from)
            TenderStage.ARRIVAL_TIME_SET -> view?.showSecondOrderPending(stage.from)
            else -> view?.hideSecondOrder()
        }
    }

    private fun onMainTender(tender: WelleViaData) {
        // Both checks run on every emission, and onOrderUpdated follows either way, even after
        // closeScreen.
        if (tender.stage == "clientcancel") view?.showOrderCancelledByClientDialog(null)
        // Done, cancelled or lost on the server, the ride's main tender is emptied (DriverTenderManager.clearMainTender).
        if (tender == WelleViaData.EMPTY_TENDER) view?.closeScreen()
        view?.onOrderUpdated()
    }

    /** Arrival countdown (negative once late) or waiting time, in milliseconds. */
    fun onTimeChanged(millis: Long) {
        // Worked example: -75500 ms gives 75 s, which prints as "01:15" and marks the timer late.
        // Minutes are not capped at 59, so 3725 s prints as "62:05".
        val seconds = Math.abs(millis) / 1000
        view?.setTimerText(String.format("%02d:%02d", seconds / 60, seconds % 60))
        if (millis < 0) view?.showTimerLate()
    }

    fun onRouteAction(model: WayPointsModel) {
        // With no points, neither the route nor the distance is updated.
        val points = model.wayPointsData.points ?: return
        view?.drawRoute(Polyline(color = 0xFF2196F3.toInt(), points = points.map { it.latitude to it.longitude }.toMutableList()))
        view?.setDistance(model.wayPointsData.distance.toString())
    }

    fun onLocationChange(location: Location) {
        view?.showDriverMarker(location, null)
    }

    fun handleOrderModification(model: OrderModificationModel) {
        model.handler.handle {
            when (model.state) {
                is OrderModificationState.New -> view?.showPriceChangeDialog(model.newPriceText, model.currentPriceText)
                is OrderModificationState.PendingDialog -> view?.showPriceChangePendingDialog()
                is OrderModificationState.Accept -> view?.showPriceChangeAcceptedDialog(model.text)
                is OrderModificationState.Decline -> view?.showPriceChangeDeclinedDialog(model.text)
                else -> view?.dismissPriceChangeDialog()
            }
            // Any state other than PendingDialog closes the pending dialog, including New, Accept
            // and Decline.
            if (model.state !is OrderModificationState.PendingDialog) view?.dismissPriceChangePendingDialog()
        }
    }

    fun acceptPriceChange() {
        // Marks the modification pending first, then swaps the price dialog for the pending one at
        // once, without waiting for a stream update.
        dataSource.setModificationPending()
        view?.dismissPriceChangeDialog()
        view?.showPriceChangePendingDialog()
    }

    /** The main button: arrived at point A, then start the ride, then confirm it is done. */
    fun startRideConfirm() {
        // A null or unknown stage falls through to the confirm-done dialog.
        when (dataSource.getMainTenderStage()) {
            "driveraccept" -> act { dataSource.reportDriverArrived() }
            "driverarrived", "clientcoming" -> startRide()
            else -> view?.showConfirmDoneDialog()
        }
    }

    fun startRide() = act { dataSource.startRide() }

    fun completeOrder() = act { dataSource.finishRide() }

    fun onStatusChanged() = act { dataSource.syncTender() }

    fun onOrderRefresh() {
        // Hidden before the refresh starts; observePaymentRequired shows it again when it next
        // emits.
        view?.hideRefreshButton()
        act { dataSource.refreshRide() }
    }

    fun restartOrder() = act { dataSource.refreshRide() }

    /** A stage timer ran out: the stage is fetched again. */
    fun resumeStage() = act { dataSource.syncTender() }

    fun onCityResume() {
        // Shows the pending second order only when a buffered bid exists.
        dataSource.getBufferBidOrder()?.let { view?.showSecondOrderPending(it.from) }
    }

    fun onDriverStatus(state: Int?) {
        // Only the exact value 3 hides the button. A null status shows it.
        if (state == 3) view?.hideFloatingButton() else view?.showFloatingButton()
    }

    fun setAutoAcceptFlag(isChecked: Boolean) = act { dataSource.setCityNotificationsEnabled(isChecked) }

    fun onInfoClick(dialogTitle: String) {
        view?.showMessage(dialogTitle)
    }

    fun onFloatingButtonClick() {
        val current = order ?: return
        // A missing order id is passed as 0, with the same route points that showPanel draws.
        view?.showLaunchNavigatorDialog(current.id ?: 0L, OrderRoute(current, dataSource.getMainTenderStage().orEmpty()).allPoints)
    }

    fun onSafetyClick() {
        view?.hideSafetyTooltip()
        view?.showSafetyDialog(dataSource.getSafetyData())
    }

    fun onSafetyDialogButton(button: ButtonItemUi?) {
        // Does nothing when either the button or its logAction is null.
        button?.logAction?.let { act { dataSource.logEvent(it) } }
    }

    fun onAddressCopied(address: String) {
        view?.showMessage(R.string.copiedToast)
    }

    fun onNavigatorSuggestAccepted() = act {
        dataSource.enableIntegratedNavigator()
        dataSource.hideNavigatorTooltip()
    }

    fun onNavigatorSuggestDeclined() = act { dataSource.setNavigatorIgnored(true) }

    fun onTimerClick() {
        if (dataSource.getMainTenderStage() == "driveraccept") view?.showArrivalTimeChooser()
    }

    /** Courier orders: call the sender (the client) or the recipient. */
    fun showRecipient() {
        view?.showCallSenderOrRecipientDialog(null, order?.phone, order?.customPhone)
    }

    fun callSender() {
        // The order id is passed as text, or as an empty string when there is no order.
        view?.showChatButton(ChatModule.CITY, order?.id?.toString().orEmpty(), true, true, order?.phone.orEmpty())
    }

    fun callRecipient() {
        // A missing order id becomes 0, and the panel title is the order's customPhone.
        view?.showInfoPanel(order?.id ?: 0L, InfoPanelData(title = order?.customPhone))
    }

    fun onCancelRide() {
        view?.showCancelOrderDialog()
    }

    fun cancelOrder() {
        view?.showCancelReasonChooser()
    }

    fun showCancelReasons() {
        view?.showCancelReasonChooser()
    }

    /** Also a reasons menu's click listener: true, the click is handled. */
    fun onCancelReasonSelected(id: Int, v: View?): Boolean {
        // The clicked view is ignored, and no free text is sent with the reason.
        cancelWithReason(id.toLong(), null)
        return true
    }

    fun cancelWithReason(reasonId: Long, reasonText: String?) = act {
        // If the reason list is null or no entry has this id, null is submitted as the reason.
        dataSource.submitCancelReason(dataSource.getCancelReasons()?.find { it.id == reasonId }, reasonText)
    }

    fun confirmCancel() = act { dataSource.confirmCancelReason(null, null) }

    fun onProblemReasonSelected(id: Int, v: View?): Boolean {
        // Closes the chooser before reporting, so it is gone even if the report fails.
        view?.dismissProblemChooser()
        reportProblem(id.toLong(), null)
        return true
    }

    fun reportProblem(reasonId: Long, reasonText: String?) {
        view?.dismissProblemOtherReasonDialog()
        // Looked up like cancelWithReason, but in the problem reasons, and sent through
        // confirmCancelReason; an id that isn't found gives null.
        act { dataSource.confirmCancelReason(dataSource.getProblemReasons()?.find { it.id == reasonId }, reasonText) }
    }

    fun closeCancelledOrder() {
        dataSource.closeTender()
    }

    fun onReviewDialogShown() {
        dataSource.cancelDriverNotification()
    }

    fun sendReview(orderId: Long, clientId: Long, rating: Int, tags: List<String>) {
        view?.dismissReviewClientDialog()
        act {
            // The blacklist check runs only after the rating is submitted. If submission throws,
            // act's onError shows the error and no dialog appears.
            blacklist.submitRating(orderId, clientId, rating, tags)
            if (blacklist.isBlackListed(rating)) view?.showBlackListDialog(clientId)
        }
    }

    fun addToBlackList(userId: Long) {
        view?.dismissBlackListDialog()
        // The dialog is closed first, and any failure in the fetch shows up through act's error
        // message.
        act { blacklist.fetchBlacklistStatus(userId) }
    }
}
