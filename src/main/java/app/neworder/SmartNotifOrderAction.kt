/*
 * Accept action for an order from a smart notification. It either defers to an arrival time
 * choice, or closes the order view and pushes the accepted order with its extras to the tender's
 * needAcceptObserver before showing the "appcity" state.
 */
package app.neworder

import android.content.Intent
import android.os.Bundle
import app.analytics.events.AnalyticsManager
import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import arrivaltime.ChosenArrivalTime
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderView
import com.github.terrakok.cicerone.Router
import lorvovio.tender.TenderBidArguments
import java.math.BigDecimal

class SmartNotifOrderAction(
        private val order: OrdersData,
        private val router: FreeOrderView.Listener,
        private val masterTender: LorvoVioTender,
        private val sector: DriverAppCitySectorData,
        ciceroneRouter: Router,
        inputData: TenderBidArguments,
        analytics: AnalyticsManager,
        driverOrderRepository: DriverOrderRepository,
        networkCallExecutor: RequestExecutor
) : BaseOrderAction(order, inputData, router, ciceroneRouter, analytics, driverOrderRepository,
    networkCallExecutor) {

    public override fun onAccept(acceptedPrice: BigDecimal?) {
        // When a time is still needed, the listener receives the price and this action's hashCode,
        // and the flow resumes in onArrivalTimeChosen.
        val needChooseArrivalTime = !isArrivalTimeSatisfied(sector)
        if (needChooseArrivalTime) {
            router.onPriceChanged(acceptedPrice, this.hashCode())
        } else {
            acceptWithoutTime(acceptedPrice)
        }
    }

    override fun onArrivalTimeChosen(chosen: ChosenArrivalTime) {
        acceptWithTime(chosen.price, chosen.arrivalTime)
    }

    private fun notifySmartAccept(acceptedPrice: BigDecimal?, arrivalTime: Int) {
        val extras = Bundle()
        extras.putBoolean("smartNotif", true)
        extras.putSerializable("snAcceptedPrice", acceptedPrice)
        // acceptWithoutTime passes -1, so the arrival time key is written only for a chosen
        // positive time.
        if (arrivalTime > 0) extras.putInt("snAcceptedArrivalTime", arrivalTime)
        // The state is emitted before showState, which gets the new-task and clear-top flags
        // combined.
        masterTender.needAcceptObserver.onNext(CityOrderState(order, extras))
        router.showState(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, "appcity")
    }

    private fun acceptWithoutTime(price: BigDecimal?) {
        router.close()
        notifySmartAccept(price, -1)
    }

    private fun acceptWithTime(price: BigDecimal?, arrivalTime: Int) {
        router.close()
        notifySmartAccept(price, arrivalTime)
    }
}
