/*
 * Runs the car feed time dialog for one tender and sends the driver's chosen time to the server.
 * On attach it shows the dialog and subscribes to the main tender stream so the view closes when
 * the client cancels. Choosing a time launches a request in the base class's loadJob scope, so
 * startLoadJob must have run first. The callbacks passed by name to launchCatching parse the JSON
 * reply, store the arrival time and order on tenderData, and hand the tender back to the manager
 * as main or second tender. A NotFound error clears the matching tender instead.
 */
package app.ride.tender

import analytics.courier.CourierExecAnalytics
import app.coroutines.RequestExecutor
import app.coroutines.launchCatching
import app.driverorder.convert.DriverOrderRepository
import app.geo.LocationController
import app.util.DateUtils
import app.util2.ArrivalNotificationId
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import java.util.Date
import kotlinx.coroutines.Job
import io.reactivex.rxjava3.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject

class TenderPresenter(
        masterTender: LorvoVioTender,
        cityManager: DriverTenderManager,
        appLocationManager: LocationController,
        user: UserProfileStore,
        cityCourierAnalytics: CourierExecAnalytics,
        private val driverOrderRepository: DriverOrderRepository,
        private val networkCallExecutor: RequestExecutor
) : TenderBasePresenter(masterTender, cityManager, appLocationManager, user, cityCourierAnalytics) {
    private var subscription: Disposable? = null
    private var job: Job? = null

    override fun attachView(view: TenderView) {
        super.attachView(view)
        view.showCarFeedDialog()
        view.hideLoading()
        // Replies are observed on the Android main thread because the callback touches the view;
        // detachView disposes this subscription.
        subscription = cityManager.mainTenderStream.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            closeIfClientCancelled(view, it)
        }
    }

    private fun closeIfClientCancelled(view: TenderView, tender: WelleViaData) {
        // The literal comes first, so a null stage gives false instead of throwing.
        if ("clientcancel" == tender.stage) {
            view.close()
        }
    }

    private fun applyAcceptResponse(responseJson: JSONObject) {
        try {
            // With no arrival_time in the reply, arrival defaults to now plus 300000 ms, which is
            // five minutes.
            var arrivalTime = Date(System.currentTimeMillis() + 300000)
            if (responseJson.has("arrival_time")) {
                arrivalTime = DateUtils.parseOrDefault(responseJson.getString("arrival_time"))
            }
            tenderData?.arrivalTime = arrivalTime
            if (responseJson.has("order")) {
                // The order from the reply replaces the stored one, with its distance worked out
                // from the last known location.
                val ordersData = OrdersData(responseJson.getJSONObject("order")).also {
                    it.calcDistance(appLocationManager.getLastLocation())
                }
                tenderData?.ordersData = ordersData
            }
            // `also` returns the current ordersData, which is the older order when the reply had
            // no "order" key, and marks it "accept".
            val orderData = tenderData?.ordersData.also {
                it?.status = "accept"
            }
            tenderData?.let {
                // isMainSN decides which slot gets the tender: the main slot with stage
                // "driveraccept", or the second slot.
                if (masterTender.isMainSN(it)) {
                    cityManager.applyMainTender("driveraccept", it)

                } else {
                    cityManager.setSecondTender(it)
                }
            }
            // The arrival notification is scheduled only when the accepted order has an id.
            orderData?.id
                    ?.let { scheduleArrivalNotification(it, arrivalTime) }
        } catch (e: JSONException) {
            view?.showError()
        }
    }

    private fun parseAcceptResponse(responseJson: String) =
            applyAcceptResponse(JSONObject(responseJson))

    /**
     * Only NotFound errors are handled here. With a null tenderData the second tender is cleared,
     * because the main check needs data.
     */
    private fun handleAcceptNotFound(exception: Throwable) {
        if (exception is NetworkException.NotFound) {
            val data = tenderData
            if (data != null && masterTender.isMainSN(data)) {
                cityManager.clearMainTender()
            } else {
                cityManager.clearSecondTender()
            }
        }
    }

    private fun onAcceptError() {
        view?.showLoading()
    }

    private fun onAcceptFailed() {
        view?.showError()
        view?.close()
    }


    private fun scheduleArrivalNotification(orderId: Long, arrivalTime: Date) {
        // The notification id comes from the arrival time plus 346, and the delay is the
        // milliseconds left until arrival. The five-minute default gives a delay of about 300000.
        val notificationId = ArrivalNotificationId.fromArrivalTime(arrivalTime.time) + 346
        val delay = arrivalTime.time - System.currentTimeMillis()

        view?.showOrderNotification(delay, orderId, notificationId)
    }

    // отменяем предыдущий запрос выбора времени подачи, если он ещё выполняется
    override fun onCarFeedTimeSelected(position: Int) {
        // The base call reads the minutes at this position and records the click analytic when
        // they are positive.
        super.onCarFeedTimeSelected(position)
        job?.cancel()
        // A null loadJob leaves job null, so no request is sent.
        job = loadJob?.launchCatching(
                onStart = ::onAcceptError,
                onSuccess = ::parseAcceptResponse,
                onError = ::handleAcceptNotFound,
                onFinally = ::onAcceptFailed
        ) {
            networkCallExecutor.execute {
                // Each id comes from tenderData when it is non-null. The minutes are read again at
                // this position, so a position out of range throws inside the launched block.
                driverOrderRepository.fetchTenderAction(
                        tenderData?.id,
                        tenderData?.uUID,
                        tenderData?.getOrderId(),
                        carFeedTimes?.getInt(position)
                ).orEmpty()
            }
        }
    }

    /**
     * The subscription is disposed before the base detach, which drops the weak view.
     */
    override fun detachView() {
        subscription?.dispose()
        super.detachView()
    }
}
