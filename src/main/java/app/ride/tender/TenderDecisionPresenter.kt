package app.ride.tender

import analytics.courier.CourierExecAnalytics
import android.os.Bundle
import app.common.intOrZero
import app.common.longOrZero
import app.coroutines.launchCatching
import app.coroutines.RequestExecutor
import app.driver.model.SetOrderStatus
import app.driverorder.convert.DriverOrderRepository
import app.geo.LocationController
import app.util.DateUtils
import app.util2.ArrivalNotificationId
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import kotlinx.coroutines.Job
import org.json.JSONObject
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Presenter for the driver's decision on a city tender: sends the chosen arrival period
 * and counts down until the tender expires.
 */
class TenderDecisionPresenter(
    masterTender: LorvoVioTender,
    cityManager: DriverTenderManager,
    appLocationManager: LocationController,
    user: UserProfileStore,
    cityCourierAnalytics: CourierExecAnalytics,
    private val driverOrderRepository: DriverOrderRepository,
    private val networkCallExecutor: RequestExecutor,
) : TenderBasePresenter(masterTender, cityManager, appLocationManager, user, cityCourierAnalytics) {

    /**
     * Handle of the in-flight status request; each new selection cancels and replaces it, and it
     * stays null when no loadJob exists.
     */
    private var pendingRequest: Job? = null
    /**
     * True from the start of a request until it succeeds or fails; finishIfIdle reads it so that a
     * countdown expiring mid-request does not close the tender. It is kept across saved instance
     * state.
     */
    private var decisionSending: Boolean = false

    /**
     * Shares the presenter's monitor with finishIfIdle, so the timer thread's check and the
     * main-thread writes don't interleave.
     */
    @Synchronized
    private fun setDecisionSending(sending: Boolean) {
        decisionSending = sending
    }

    override fun attachView(view: TenderView) {
        super.attachView(view)
        // Progress counts down from selectTimeout to zero; a missing dialog input gives a maximum
        // of 0.
        view.setMaxProgress(carFeedTimesDialogInput?.selectTimeout.intOrZero())
        view.showTimerReset()
    }

    /**
     * Each tap sends a driverAccept request with the period at that position of carFeedTimes. The
     * earlier request is cancelled first, so only the latest choice gets a response.
     */
    override fun onCarFeedTimeSelected(position: Int) {
        super.onCarFeedTimeSelected(position)
        pendingRequest?.cancel()

        // Requests run as children of the base presenter's loadJob; if it is null nothing is sent.
        val coroutineJob = this.loadJob
        pendingRequest = if (coroutineJob != null) {
            coroutineJob.launchCatching(
                onStart = { showLoading() },
                onSuccess = { handleResponse(it) },
                onError = { handleError(it) },
                block = {
                    val map = mapOf(
                        "v" to "6",
                        "tender_id" to (tenderData?.id ?: ""),
                        "uuid" to (tenderData?.uUID ?: ""),
                        "order_id" to (tenderData?.getOrderId()?.toString() ?: ""),
                        "stage" to "driverAccept",
                        "period" to carFeedTimes?.getInt(position)?.toString().orEmpty()
                    )
                    // Blank values are not sent
                    val params = map.filterValues { it.isNotBlank() }
                    networkCallExecutor.execute { driverOrderRepository.setOrderStatus(params) }
                }
            )
        } else {
            null
        }
    }

    private fun showLoading() {
        view?.showLoading()
        // The flag is set before the request body runs, so a countdown that reaches zero during
        // the call leaves the tender open.
        setDecisionSending(true)
    }

    private fun handleResponse(response: SetOrderStatus) {
        onDecisionAccepted(response)
    }

    private fun handleError(exception: Throwable) {
        onSendFailed(exception)
    }

    /**
     * Writes the server's result into tenderData, hands it to cityManager as the main or second
     * tender, then schedules the arrival notification and closes the view.
     */
    private fun onDecisionAccepted(response: SetOrderStatus) {
        view?.showError()
        // The countdown stops first so the timer cannot close the tender while the accepted state
        // is being applied.
        stopCountdown()
        setDecisionSending(false)

        val orderId: Long
        // Fallback arrival five minutes from now, used when the response has no arrival time;
        // 12:00:00 becomes 12:05:00.
        var arrivalTime = Date(System.currentTimeMillis() + 5 * 60_000)

        if (response.arrivalTime.isNotEmpty()) {
            arrivalTime = DateUtils.parseOrDefault(response.arrivalTime)
        }

        tenderData?.arrivalTime = arrivalTime

        // Order JSON replaces ordersData only when present, and its distance is computed from the
        // last known location.
        if (response.order.isNotEmpty()) {
            tenderData?.ordersData =
                OrdersData(JSONObject(response.order)).apply {
                    calcDistance(appLocationManager.getLastLocation())
                }
        }
        // Stage and status are set before the tender goes to cityManager, so cityManager receives
        // the accepted state.
        tenderData?.stage = "driveraccept"

        val ordersData = tenderData?.ordersData
        ordersData?.status = "accept"

        // isMainSN picks the slot to update; finishTender uses the same test to pick the slot to
        // clear.
        tenderData?.let { tender ->
            if (masterTender.isMainSN(tender)) {
                cityManager.applyMainTender("driveraccept", tender)
            } else {
                cityManager.setSecondTender(tender)
            }
        }

        // The arrival notification is shown only when the order has an id.
        if (ordersData?.id != null) {
            orderId = ordersData.id!!
            showArrivalCountdown(orderId, arrivalTime)
        }

        view?.close()
    }

    /**
     * The tender stays open for another try unless the deadline has passed or the server answered
     * NotFound; in those cases it is cleared and the view closed.
     */
    private fun onSendFailed(exception: Throwable) {
        view?.showError()
        setDecisionSending(false)
        if (deadline - System.currentTimeMillis() <= 0) {
            finishTender()
        }
        else if (exception is NetworkException.NotFound) {
            finishTender()
        }
    }

    private fun showArrivalCountdown(orderId: Long, arrivalTime: Date) {
        val serverTime = ArrivalNotificationId.fromArrivalTime(arrivalTime.time)
        // Milliseconds until arrival; negative if the arrival time is already past.
        val timeout = (arrivalTime.time - System.currentTimeMillis())

        view
            ?.showOrderNotification(timeout, orderId, serverTime + 346)
    }

    /**
     * Leaving the view clears the tender the same way expiry does.
     */
    override fun onDetach() {
        finishTender()
    }

    // ----------- Countdown timer -----------

    private var timer: Timer? = null
    /**
     * Expiry time in epoch milliseconds, set in onCreate from selectTimeExpire; it is 0 when
     * absent, so startCountdown finishes the tender at once.
     */
    private var deadline: Long = 0

    /**
     * Ticks every 100 ms on the Timer thread and pushes the remaining milliseconds as progress, so
     * 4,250 ms left shows 4250. A call while a timer already exists schedules nothing new.
     */
    fun startCountdown() {
        if (deadline - System.currentTimeMillis() > 0) {
            val task: TimerTask = object : TimerTask() {
                override fun run() {
                    try {
                        val deltaTime = (deadline - System.currentTimeMillis()).toInt()
                        if (deltaTime <= 0) {
                            view?.setProgress(0)
                            stopCountdown()
                            finishIfIdle()
                        } else {
                            view?.setProgress(deltaTime)
                        }
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
            }
            if (timer == null) {
                timer = Timer()
                timer?.schedule(task, 0, 100)
            }
        } else {
            // Already expired when resumed: the tender is cleared without starting a timer.
            finishTender()
        }
    }

    @Synchronized
    private fun finishIfIdle() {
        // Skips closing while a decision is being sent; that request's success or failure path
        // then closes the view itself.
        if (!decisionSending) {
            finishTender()
        }
    }

    /**
     * Clears the second slot also when tenderData is null, then completes the buffer bid and
     * closes the view.
     */
    private fun finishTender() {
        val tender = tenderData
        if (tender != null && masterTender.isMainSN(tender)) {
            cityManager.clearMainTender()
        } else {
            cityManager.clearSecondTender()
        }
        masterTender.completeBufferBid()
        view?.close()
    }

    fun stopCountdown() {
        // Nulling the field lets the next startCountdown create a fresh Timer, since a cancelled
        // Timer cannot schedule again.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before onResume starts the countdown.
        deadline = (carFeedTimesDialogInput?.selectTimeExpire?.time).longOrZero()
        if (savedInstanceState == null) {
            setDecisionSending(false)
        } else {
            // Restores the in-flight flag so a recreated presenter still skips closing on expiry.
            setDecisionSending(savedInstanceState.getBoolean("decisionSending"))
        }
    }

    override fun onPause() {
        // The countdown runs only while the view is resumed.
        stopCountdown()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startCountdown()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        outState?.putBoolean("decisionSending", decisionSending)
    }

    private companion object
}
