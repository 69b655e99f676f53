/*
 * Runs the screen where a driver bids on a tender and turns bid events into view state and one-off
 * commands. `startBidding` sends the buffer bid if `masterTender` has no bid id yet and starts
 * listening for competitors. A successful send stores the parsed bid in `masterTender`, which
 * makes it the shared source for the price text, the decline check and the countdown. Status
 * updates from `masterTender` (accept, decline, payment timeout, pending) mostly end by setting
 * `isClose`. A `java.util.Timer` counts down the bid on a background thread and hands expiry back
 * through `handler`.
 */
package cyvaRa

import android.graphics.Typeface
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent
import app.common.emptyString
import app.common.intOrZero
import app.common.longOrZero
import app.coroutines.launchCatching
import app.driver.freeorder.BufferBidManager
import app.driver.model.DriverRequest
import app.ride.api.ResourceProvider
import app.util.GsonProvider
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.data.balance.BalanceData
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import lorvovio.tender.LorvoVioTenderLayoutScreen
import lorvovio.tender.TenderBidArguments
import org.json.JSONArray
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask

class CyvaRaViewModel(
    private val masterTender: LorvoVioTender,
    private val order: OrdersData,
    private val inputData: TenderBidArguments,
    private val lorvoVioManager: DriverTenderManager,
    private val user: UserProfileStore,
    private val gson: Gson,
    private val resourceManagerApi: ResourceProvider,
    private val childRouter: Router,
    private val priceGeneratorApi: CurrencyFormatter,
    private val interactor: TenderBidInteractor
) : BaseViewModel<LorvoVioTenderBiddingViewState>(
    initialViewState = LorvoVioTenderBiddingViewState(
        suggestionPriceText = SpannableString.valueOf(String.emptyString()),
        isLoading = false,
        isTimerProgressVisible = false,
        tenderCompetitors = emptyList(),
        timerProgress = 0,
        timerProgressMax = 0,
        isClose = false
    )
) {
    private companion object

    /**
     * Created in `init` with the no-argument `Handler()`, so it posts to the looper of the thread
     * that built this view model; `BidTimerTask` uses it to leave the timer thread when the
     * countdown ends.
     */
    private var handler: Handler? = null
    private var bidTimer: Timer? = null
    /**
     * Holds only the latest order fetch for analytics; `launchBidRequest` cancels the previous one
     * first.
     */
    private var bidJob: kotlinx.coroutines.Job? = null

    /**
     * Holds the bid-status and competitor subscriptions until `onCleared`.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private var bidController: BufferBidManager? = null

    init {
        bidController = lorvoVioManager.tenderStatusHandler
        handler = Handler()

        disposables.add(
            masterTender.getBufferBidStatusObservable().subscribe(
                ::onBidStatusUpdate,
                ::logError
            )
        )

        val currentBid = masterTender.bufferBid
        // Resumes the countdown from the stored bid's own expire time, so it shows only the time
        // left; a pending bid gets no timer.
        if (masterTender.isTenderProcessing() && currentBid?.status != "pending") {
            updateState { withTimerVisible() }
            startBidTimer(currentBid?.timeout.intOrZero(), currentBid?.getExpireTimeInMillis().longOrZero())
        }
    }

    private fun handleBidResponse(data: BidData, response: DriverRequest) {
        // The server reply carries the tender as JSON; a "caller" of "showBalanceDialog" means a
        // balance dialog replaces the bid. Either way the bid-sent analytics event is fired.
        val json = JSONObject(response.tender)
        if (json.optString("caller") == "showBalanceDialog") {
            handleBalanceDialog(json)
        } else {
            onBidOffered(json, response.tenderCompetitors)
        }
        launchBidRequest(AnalyticsEvent.DRIVER_CITY_BID_SENT, data)
    }

    private fun handleBidError(e: Throwable) {
        handleBidFailure(e)
    }

    @Synchronized
    private fun startBidTimer(timeoutSeconds: Int, endTimeMillis: Long) {
        // For example, an end time 10000 ms ahead schedules a task, while an end time already
        // passed goes straight to expiry handling.
        val millisLeft = endTimeMillis - System.currentTimeMillis()
        if (millisLeft > 0) {
            val task = BidTimerTask(endTimeMillis)
            // A call while a timer already runs is ignored, together with its new end time.
            if (bidTimer == null) {
                bidTimer = Timer()
                // Stored in milliseconds to match `timerProgress`, which gets milliseconds left: a
                // 30 s timeout gives 30000.
                updateState { withTimerProgressMax(timeoutSeconds) }
                // The task first runs at once and then every 100 ms.
                bidTimer?.schedule(task, 0, 100)
            }
        } else {
            onBidExpired()
        }
    }

    private fun LorvoVioTenderBiddingViewState.withTimerProgressMax(timeoutSeconds: Int): LorvoVioTenderBiddingViewState {
        return copy(timerProgressMax = timeoutSeconds * 1000)
    }

    private fun stopTender() {
        interactor.logRequestAccepted()
    }

    private fun launchBidRequest(event: AnalyticsEvent, data: BidData) {
        bidJob?.cancel()
        bidJob = viewModelScope.launchCatching(
            onSuccess = {
                notifyBidEvent(event, data, it)
            }
        ) {
            // The Int result is passed as the third argument of `trackBidEvent`.
            interactor.fetchCityOrders()
        }
    }

    private fun notifyBidEvent(event: AnalyticsEvent, data: BidData, i: Int) {
        interactor.trackBidEvent(event, data, i)
    }

    // A zero main order id is reported as "null".
    private fun reportOrderIssue(message: String?) {
        val mainOrderId = masterTender.mainOrderId
        interactor.trackSnAcceptFailed(mainOrderId.takeIf { it != 0L }.toString(), message.orEmpty())
    }

    private fun onBidStatusUpdate(bid: BidData) {
        handleBidStatus(bid.status, bid.changedBy)
    }

    private fun logError(e: Throwable) {
        timber.log.Timber.e(e)
    }

    private fun LorvoVioTenderBiddingViewState.withTimerVisible(): LorvoVioTenderBiddingViewState {
        return copy(
            isLoading = false,
            isTimerProgressVisible = true
        )
    }

    private fun handleBidStatus(status: String?, changedBy: String?) {
        // Any other status, including null, changes nothing. "pending" also stops the countdown
        // before the text is replaced.
        when (status) {
            "accept" -> {
                handleAccept()
            }
            "decline" -> {
                handleDecline(changedBy)
            }
            "payment_timeout" -> {
                showPaymentTimeout()
            }
            "pending" -> {
                cancelBidTimer()
                showPendingStatus()
            }
        }
    }

    private fun showPaymentTimeout() {
        sendCommand(ShowErrorMessage(resourceManagerApi.getString(R.string.payment_timeout)))
        updateState { withCloseOnTimeout() }
    }

    private fun LorvoVioTenderBiddingViewState.withCloseOnTimeout(): LorvoVioTenderBiddingViewState {
        return copy(isClose = true)
    }

    private fun handleDecline(changedBy: String?) {
        // A decline counts as still valid when the bid's lifetime was short. In that case the bid
        // is kept in `tempBufferBid` and the screen dismissed; otherwise a lost-bid message is
        // shown, worded for auto-accept when `changedBy` is "auto". Both paths close the screen.
        if (isBidStillValid()) {
            masterTender.tempBufferBid = masterTender.bufferBid
            sendCommand(DismissEvent)
        } else {
            val messageResId = if ("auto" == changedBy) {
                R.string.lost_auto_accept_bidding
            } else {
                R.string.lost_bidding
            }
            sendCommand(ShowErrorMessage(resourceManagerApi.getString(messageResId)))
        }
        updateState { withCloseOnDecline() }
    }

    private fun LorvoVioTenderBiddingViewState.withCloseOnDecline(): LorvoVioTenderBiddingViewState {
        return copy(isClose = true)
    }

    private fun handleAccept() {
        stopTender()
        updateState { withCloseOnAccept() }
    }

    private fun LorvoVioTenderBiddingViewState.withCloseOnAccept(): LorvoVioTenderBiddingViewState {
        return copy(isClose = true)
    }

    private fun onBidOffered(json: JSONObject, competitors: List<Any?>) {
        // The tender JSON is parsed into a bid, then this screen's order and route to point A are
        // attached before it is stored.
        val data = GsonProvider.getDeltaGson().fromJson(json.toString(), BidData::class.java).apply {
            order = this@CyvaRaViewModel.order
            toPointARoute = inputData.toPointARoute
        }
        // From here on `withPriceText`, `isBidStillValid` and `init` read this stored bid.
        masterTender.bufferBid = data
        updateState { withTimerVisibleOnBid() }
        startBidTimer(data.timeout, data.getExpireTimeInMillis())
        // An empty competitor list is passed on as null rather than as an empty array.
        val competitorsArray = if (competitors.isNotEmpty()) JSONArray(competitors) else null
        masterTender.setTenderCompetitors(competitorsArray)
    }

    private fun LorvoVioTenderBiddingViewState.withTimerVisibleOnBid(): LorvoVioTenderBiddingViewState {
        return copy(isLoading = false, isTimerProgressVisible = true)
    }

    private fun handleBidFailure(e: Throwable) {
        // Smart or expired orders report the failure message before any error branch runs.
        if (inputData.isSmartOrExpired()) {
            reportOrderIssue(e.message)
        }
        // Not-found only closes the screen, while the photo-check banner shows its text first and
        // then takes the same close path as any other error.
        if (e is NetworkException.NotFound) {
            updateState { withCloseOnNotFound() }
        } else if (e is NetworkException.RequestPhotoCheckBannerWithMessage) {
            sendCommand(ShowBannerMessage(e.info.text.orEmpty()))
            closeBidding()
        } else {
            closeBidding()
        }
    }

    private fun LorvoVioTenderBiddingViewState.withCloseOnNotFound(): LorvoVioTenderBiddingViewState {
        return copy(isClose = true)
    }

    private fun handleBalanceDialog(json: JSONObject) {
        try {
            val data = gson.fromJson(json.toString(), BalanceData::class.java)
            sendCommand(ShowBalanceDialog(data))
        } catch (e: JsonSyntaxException) {
            timber.log.Timber.e(e)
            updateState { withCloseOnParseError() }
        }
    }

    private fun LorvoVioTenderBiddingViewState.withCloseOnParseError(): LorvoVioTenderBiddingViewState {
        return copy(isClose = true)
    }

    private fun closeBidding() {
        // The bid is completed and the user is sent to the tender layout screen. The screen itself
        // closes only when the arguments' expiry has passed: an expiry 2 s ago gives -2000, which
        // closes.
        masterTender.completeBufferBid()
        childRouter.navigateTo(LorvoVioTenderLayoutScreen)

        val bidTime = inputData.getExpiredTime()
        if (bidTime != null && (bidTime.time - System.currentTimeMillis()).toInt() <= 0) {
            updateState { withCloseOnExpired() }
        }
    }

    private fun LorvoVioTenderBiddingViewState.withCloseOnExpired(): LorvoVioTenderBiddingViewState {
        return copy(isClose = true)
    }

    // True when the bid expires no later than 1500 ms after its last modification.
    private fun isBidStillValid(): Boolean {
        val expireMillis = masterTender.bufferBid?.expireTime?.time
        val modifiedMillis = masterTender.bufferBid?.modifiedTime?.time
        // For example, modified at 0 ms and expiring at 1200 ms gives 1200, which is valid;
        // expiring at 5000 ms gives 5000, which is not.
        return (expireMillis.longOrZero() - modifiedMillis.longOrZero()).toInt() <= 1500
    }

    private fun onCompetitorsUpdated(tender: List<BidData>) {
        updateState { withCompetitors(tender) }
    }

    private fun LorvoVioTenderBiddingViewState.withCompetitors(competitors: List<BidData>): LorvoVioTenderBiddingViewState {
        // Each competitor becomes a driver id and a small avatar, with an empty string when the
        // driver data or avatar is null.
        val competitorsMapped = competitors.map {
            TenderCompetitor(
                it.driverId.longOrZero(),
                it.getDriverData()?.avatarSmall.orEmpty()
            )
        }
        return copy(tenderCompetitors = competitorsMapped)
    }

    private fun LorvoVioTenderBiddingViewState.withPriceText(): LorvoVioTenderBiddingViewState {
        val bid = masterTender.bufferBid
        val price = bid?.price
        // Formatted with the user's city currency code; with no bid or price, the "{price}"
        // placeholder becomes an empty string.
        val priceString = price?.let { priceGeneratorApi.formatPriceWithSymbol(it, user.getCity()?.currencyCode) }.orEmpty()
        val text = resourceManagerApi.getString(R.string.suggestion_price).replace("{price}", priceString)
        return copy(suggestionPriceText = SpannableString.valueOf(text))
    }

    private fun LorvoVioTenderBiddingViewState.withEmptyCompetitors(): LorvoVioTenderBiddingViewState {
        return copy(tenderCompetitors = emptyList())
    }

    private fun showPendingStatus() {
        val linePending = resourceManagerApi.getString(R.string.line_pending)
        val descPending = resourceManagerApi.getString(R.string.desc_pending)
        val spannable = SpannableStringBuilder().apply {
            append(linePending).append("\n").append(descPending)
            // Only the first line is bold, because the span runs from 0 to the length of the
            // pending headline.
            setSpan(StyleSpan(Typeface.BOLD), 0, linePending.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        updateState { withPendingText(spannable) }
    }

    private fun LorvoVioTenderBiddingViewState.withPendingText(text: Spannable): LorvoVioTenderBiddingViewState {
        // While pending, the timer and competitors are hidden and the text replaces the price
        // suggestion.
        return copy(
            suggestionPriceText = text,
            isLoading = false,
            isTimerProgressVisible = false,
            tenderCompetitors = emptyList()
        )
    }

    private fun onBidExpired() {
        // After asking the bid controller to recheck the tender, a spinner is shown while bidding
        // continues.
        bidController?.checkTenderProcessing()
        if (masterTender.isBidding()) {
            updateState { withLoadingFlag() }
        }
    }

    private fun LorvoVioTenderBiddingViewState.withLoadingFlag(): LorvoVioTenderBiddingViewState {
        return copy(isLoading = true, isTimerProgressVisible = false)
    }

    private fun submitBufferBid() {
        val bid = masterTender.bufferBid
        if (bid != null) {
            // `onStart` shows loading and sends the new-request analytics event. Success goes to
            // `handleBidResponse` and errors go to `handleBidFailure`; with no buffer bid nothing
            // is sent.
            viewModelScope.launchCatching(
                onStart = { onRequestStarted(bid) },
                onSuccess = { handleBidResponse(bid, it) },
                onError = { handleBidError(it) }
            ) {
                interactor.sendBid(bid)
            }
        }
    }

    private fun onRequestStarted(bid: BidData) {
        updateState {
            withLoadingFlagOnRequest()
        }
        launchBidRequest(AnalyticsEvent.DRIVER_CITY_REQUEST_NEW, bid)
    }

    private fun LorvoVioTenderBiddingViewState.withLoadingFlagOnRequest(): LorvoVioTenderBiddingViewState {
        return copy(isLoading = true, isTimerProgressVisible = false)
    }

    @Synchronized
    fun cancelBidTimer() {
        // Setting the field back to null lets the next `startBidTimer` create a new timer; this is
        // called on pending status, at expiry and in `onCleared`.
        bidTimer?.let {
            it.cancel()
            bidTimer = null
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Stops timer ticks from updating state after the view model is cleared.
        cancelBidTimer()
    }

    fun startBidding() {
        interactor.trackOrderShown()
        updateState { withPriceText() }
        val bufferBidId = masterTender.bufferBidId
        // With a bid id already present, no bid is sent and the competitor list is not cleared.
        // The loading command and competitor subscription below run in both cases.
        if (bufferBidId == null) {
            submitBufferBid()
            updateState { withEmptyCompetitors() }
        }
        sendCommand(ShowLoading(false))
        disposables.add(
            masterTender.listenTenderCompetitors()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::onCompetitorsUpdated)
        )
    }

    /**
     * Runs on the `Timer` thread and writes the milliseconds left into `timerProgress`: an end
     * 2500 ms away gives 2500, dropping about 100 per tick.
     */
    private inner class BidTimerTask(private val endTimeMillis: Long) : TimerTask() {
        override fun run() {
            try {
                val millisLeft = (endTimeMillis - System.currentTimeMillis()).toInt()
                if (millisLeft <= 0) {
                    // At zero, progress is reset, the timer is stopped and `onTimerFinished` is
                    // posted through `handler`, so expiry handling runs off the timer thread.
                    updateState { keepState() }
                    cancelBidTimer()
                    handler?.post(::onTimerFinished)
                } else {
                    updateState { withTimerProgress(millisLeft) }
                }
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }

        private fun LorvoVioTenderBiddingViewState.keepState(): LorvoVioTenderBiddingViewState {
            return copy(timerProgress = 0)
        }

        private fun LorvoVioTenderBiddingViewState.withTimerProgress(millisLeft: Int): LorvoVioTenderBiddingViewState {
            return copy(timerProgress = millisLeft)
        }

        private fun onTimerFinished() {
            onBidExpired()
        }
    }
}
