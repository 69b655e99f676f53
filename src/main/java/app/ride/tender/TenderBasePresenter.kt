/*
 * Shared base presenter for tender screens, holding the view weakly. onCreate copies the dialog
 * input, tender data and minute list from masterTender, and attachView then sends each minute
 * value to the view. So onCreate must run before attach, or the null list shows nothing.
 * Subclasses launch requests in loadJob, a MainScope that startLoadJob creates and stopLoadJob
 * cancels and clears. Picking a positive time sends a click analytic.
 */
package app.ride.tender

import analytics.courier.CourierExecAnalytics
import android.os.Bundle
import app.base.WeakViewPresenter
import app.common.intOrZero
import app.geo.LocationController
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import logging.Logger as Logger2
import org.json.JSONArray
import org.json.JSONException

//абстрактный класс для реализации логики работы с тендерами
abstract class TenderBasePresenter(
    protected val masterTender: LorvoVioTender,
    protected val cityManager: DriverTenderManager,
    protected val appLocationManager: LocationController,
    private val user: UserProfileStore,
    private val cityCourierAnalytics: CourierExecAnalytics,
    ) : WeakViewPresenter<TenderView>() {

    /**
     * These three are set only in onCreate, from the same dialog input snapshot.
     */
    protected var carFeedTimesDialogInput: CarFeedTimesDialogInput? = null
        private set
    protected var carFeedTimes: JSONArray? = null
        private set
    protected var tenderData: WelleViaData? = null
        private set

    protected var loadJob: CoroutineScope? = null
        private set

    open fun startLoadJob() {
        loadJob = MainScope()
    }

    open fun stopLoadJob() {
        loadJob?.cancel()
        loadJob = null
    }

    /**
     * Each value is passed with its running display index. A value that fails to read is logged
     * and skipped.
     */
    private fun bindCarFeedTimes() {
        // индекс считается только по показанным временам подачи
        var shownIndex = 0
        for (i in 0 until carFeedTimes?.length().intOrZero()) {
            try {
                // When the weak view is gone, the remaining values are skipped.
                val v = view ?: continue
                val minutes = carFeedTimes?.getInt(i).intOrZero()
                try {
                    v.showCarFeedTime(minutes, shownIndex++)
                } catch (exception: JSONException) {
                    Logger2.logError(exception)
                }
            } catch (exception2: JSONException) {
                Logger2.logError(exception2)
            }
        }
    }

    override fun attachView(view: TenderView) {
        super.attachView(view)
        bindCarFeedTimes()
    }

    open fun onCreate(savedInstanceState: Bundle?) {
        carFeedTimesDialogInput = masterTender.carFeedTimesDialogInput
        tenderData = carFeedTimesDialogInput?.tenderData
        carFeedTimes = carFeedTimesDialogInput?.carFeedTimes
    }

    open fun onPause() {}

    open fun onResume() {}

    open fun onDetach() {}

    open fun onSaveInstanceState(bundle: Bundle?) {

    }

    fun onStop() {}

    open fun onCarFeedTimeSelected(position: Int) {
        var time = 0
        try {
            // A position outside the list throws JSONException, which is logged. The time then
            // stays 0 and no analytic is sent.
            time = carFeedTimes?.getInt(position) ?: 0
        } catch (e: JSONException) {
            Logger2.logWarning(e)
        }
        if (time > 0) {
            trackOrderShown()
        }
    }

    fun onStart() {}

    fun trackOrderClosed() {
        val ordersData = tenderData?.ordersData
        // Reports onTimeView with the current order, which may be null, and the user id.
        cityCourierAnalytics.onTimeView(ordersData, user.getUserId())
    }

    private fun trackOrderShown() {
        val ordersData = tenderData?.ordersData
        cityCourierAnalytics.onTimeClick(ordersData, user.getUserId())
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
