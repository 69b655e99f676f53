/*
 * Implements OrderCancelRepository on top of the stored tender in masterTender. It picks cancel
 * and problem reasons from ReasonsManager by stage and order type, and builds DriverInfo titles
 * for the accepted-order view. It also sends order events through RequestExecutor. masterTender is
 * read on every call, and cityManager's stage and tender are changed after a cancel.
 * getOrderStatusFlow rebuilds DriverInfo on each remaining-time value from ArrivalTimeTracker, and
 * sendOrderCancel sends first, then records analytics.
 */
package app.clientorder

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.ReasonData
import com.obsazo.taxi.rides.core.data.data.ReasonsAlias
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderCancelRepository
import app.common.appendIfNotBlank
import app.common.emptyString
import analytics.courier.CourierClientAnalytics
import io.reactivex.rxjava3.core.Observable
import app.analytics.mapper.OrderDtoMapper.INSTANCE as OrderDtoMapper
import app.analytics.mapper.ReasonMapper
import app.coroutines.RequestExecutor
import ordermodel.DriverInfo
import app.driverorder.convert.RideOrderService
import java.util.concurrent.TimeUnit

class CancelReasonPresenter(
    private val app: MainApplication,
    private val masterTender: ClientWelleVia,
    private val cityManager: ClientCityManager,
    private val reasonsManager: ReasonsManager,
    private val analytics: AnalyticsManager,
    private val arrivalLeftTime: ArrivalTimeTracker,
    private val clientRepository: RideOrderService,
    private val cityCourierAnalytics: CourierClientAnalytics,
    private val networkCallExecutor: RequestExecutor
) : OrderCancelRepository {

    // Whole minutes, rounded up when more than 30 seconds remain; never less than 1.
    private fun minutesUntil(millis: Long): Int {
        // Example: 95,000 ms gives 1 whole minute and 35 leftover seconds, so 2 is returned;
        // 20,000 ms gives 0 minutes and 20 seconds, which falls to the floor of 1.
        var minutes = TimeUnit.MILLISECONDS.toMinutes(millis).toInt()
        val remainderSeconds =
            (TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))).toInt()
        // Exactly 30 leftover seconds does not round up, so 90,000 ms returns 1.
        if (remainderSeconds > 30) {
            minutes++
        }
        return if (minutes == 0) 1 else minutes
    }

    private fun trackCancellation(reason: ReasonData?, reasonText: String?) {
        val map = HashMap<String, String>()
        val driver = masterTender.driverData
        map["driver_id"] = driver?.userId?.toString().orEmpty()
        // Typed text takes precedence. The selected reason's text is used only when reasonText is
        // null or blank, and an empty string is used when both are missing.
        val cause = if (reasonText.isNullOrBlank()) reason?.text.orEmpty() else reasonText
        map["cancelation_reason"] = cause
        map["reason_id"] = reason?.id?.toString().orEmpty()

        analytics.trackEvent(
            AnalyticsEvent.CLIENT_CITY_CANCEL_TRIP,
            OrderDtoMapper.map(masterTender.ordersData),
            map
        )

        cityCourierAnalytics.onOrderStartCancelClick(
            masterTender.ordersData,
            masterTender.driverData?.userId
        )

        // The stage becomes clientcancel on every tracked cancel. The tender is cleared only for a
        // chosen reason whose orderRepeat is false, so a null reason keeps the tender.
        cityManager.setStage("clientcancel")
        if (reason != null && !reason.orderRepeat) {
            cityManager.resetTender()
        }
    }

    /**
     * The title stays empty when there is no driver. It also stays empty when the accepted order's
     * arrival time has already passed, which is the only case that turns the timer flag off.
     */
    private fun buildDriverInfo(leftTime: Long): DriverInfo {
        var title = String.emptyString()
        var showTimer = true
        val tender = masterTender.tender
        val driver = tender?.driverData
        var avatar: String? = null
        var bigAvatar: String? = null
        driver?.let { d ->
            avatar = d.avatar
            bigAvatar = d.avatarBig
            // This checks tender.stage, while getOrderStatusFlow and getRejectReasons check
            // masterTender.stage.
            if (masterTender.tender?.stage == "driveraccept") {
                val arrivalTime = masterTender.tender?.arrivalTimeInMilliseconds
                if (arrivalTime != null && arrivalTime - System.currentTimeMillis() < 0) {
                    showTimer = false
                } else {
                    title = app.getString(R.string.driver_arrive_left).replace(
                        "{driver}",
                        d.userName ?: String.emptyString()
                    )
                    // leftTime sets the minute count only when the tender has an arrival time,
                    // otherwise the placeholder is "--". The -1 starting item from
                    // getOrderStatusFlow goes through minutesUntil as 0 minutes and shows 1.
                    title = title.replace(
                        "{time}",
                        if (arrivalTime != null) minutesUntil(leftTime).toString() else "--"
                    )
                }
            } else {
                // Builds the car text with appendIfNotBlank from name, model and plate number,
                // passing a space separator before model and plate.
                val car = StringBuilder()
                    .appendIfNotBlank(d.carName, String.emptyString())
                    .appendIfNotBlank(d.carModel, " ")
                    .appendIfNotBlank(d.carGosNomer, " ")
                    .toString()

                title = app.getString(R.string.driver_driver_driving).replace(
                    "{driver}",
                    d.userName ?: String.emptyString()
                )
                title = title.replace("{car}", car)
            }
        }

        return DriverInfo(showTimer, title, avatar, bigAvatar)
    }

    override fun getRejectReasons(): ArrayList<ReasonData>? {
        // A missing order type becomes an empty filter string.
        val filter = masterTender.tender?.ordersData?.orderTypeId ?: ""

        // driveraccept selects the after-accept list, and every other stage, unknown ones
        // included, gets the after-arrival list.
        return if (masterTender.stage == "driveraccept") {
            reasonsManager.getReasons(
                ReasonsAlias.CLIENT_CANCEL_AFTER_ACCEPT,
                filter
            )
        } else {
            reasonsManager.getReasons(
                ReasonsAlias.CLIENT_CANCEL_AFTER_DRIVER_ARRIVED,
                filter
            )
        }
    }

    override fun getDriverReasons(): ArrayList<ReasonData>? {
        val filter = masterTender.tender?.ordersData?.orderTypeId ?: ""

        return reasonsManager.getReasons(
            ReasonsAlias.CLIENT_DONE_PROBLEMS,
            filter
        )
    }

    /**
     * A null reasons list becomes an empty list rather than null.
     */
    override fun getCancelReasons() =
        getRejectReasons()?.map { ReasonMapper.toReason(it) } ?: emptyList()

    override fun getCancelReasonOptions() =
        getDriverReasons()?.map { ReasonMapper.toReason(it) } ?: emptyList()

    override fun getOrderStatusFlow(): Observable<DriverInfo> =
        if (masterTender.stage == "driveraccept") {
            // startWithItem(-1L) makes the first DriverInfo emit at once, before the tracker holds
            // any value. The BehaviorSubject then replays its latest time, so a subscriber may get
            // two items in quick succession. The stage is read once, when this method is called.
            arrivalLeftTime.observeLeftTime().startWithItem(-1L).map { leftTime ->
                buildDriverInfo(leftTime)
            }
        } else {
            // Outside driveraccept a single snapshot is emitted and the stream completes. Here
            // leftTime 0 only matters if tender.stage is driveraccept.
            Observable.just(buildDriverInfo(0L))
        }

    override suspend fun sendOrderUpdate(payload: Map<String, String>) {
        networkCallExecutor.execute {
            clientRepository.sendOrderEvent(payload)
        }
    }

    /**
     * Uses the same sendOrderEvent call as sendOrderUpdate; only the caller's payload differs.
     */
    override suspend fun requestOrderRepeat(payload: Map<String, String>) {
        networkCallExecutor.execute {
            clientRepository.sendOrderEvent(payload)
        }
    }

    override suspend fun sendOrderCancel(reason: ReasonData?, reasonText: String?) {
        // Nothing is sent or tracked when the order is not active.
        if (!masterTender.isOrderActive()) return

        val tender = masterTender.tender
        // Blank values are dropped, so with no reason the reason_code and reason_text keys are
        // absent rather than empty.
        val payload = mapOf(
            "v" to "6",
            "order_id" to (tender?.orderId?.toString() ?: ""),
            "tender_id" to (tender?.id ?: ""),
            "uuid" to (tender?.uuid ?: ""),
            "stage" to "clientcancel",
            "reason_code" to (reason?.id?.toString() ?: ""),
            "reason_text" to (reasonText ?: "")
        ).filterValues { it.isNotBlank() }

        // Failures are caught here. A NotFound response resets the tender, and any other error
        // ends the call with no analytics and no state change.
        runCatching {
            networkCallExecutor.execute {
                clientRepository.sendOrderEvent(payload)
            }
        }.onSuccess {
            // Analytics and the stage change run only after the request completes without
            // throwing.
            trackCancellation(reason, reasonText)
        }.onFailure { th ->
            if (th is NetworkException.NotFound) {
                cityManager.resetTender()
            }
        }
    }

    // The reasons come from the stored reasons table, which the reasons sync fills.
    override suspend fun loadCancelReasons(): List<com.obsazo.taxi.rides.core.data.data.Reason> {
        return getCancelReasons()
    }

    /**
     * A blank value counts as no paid cancellation and gives null.
     */
    override fun getPaidCancellation(): String? =
        masterTender.ordersData?.paidCancellation?.takeIf { it.isNotBlank() }

    /**
     * Null whenever getPaidCancellation is null; otherwise that value replaces {paid_cancellation}
     * in the title string.
     */
    override fun getPaidCancellationInfo(): String? =
        getPaidCancellation()?.let { app.getString(R.string.paidCancellationTitle).replace("{paid_cancellation}", it) }

    private companion object
}
