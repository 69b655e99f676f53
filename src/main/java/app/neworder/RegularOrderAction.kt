package app.neworder

import app.analytics.events.AnalyticsManager
import app.coroutines.RequestExecutor
import app.driverorder.convert.DriverOrderRepository
import arrivaltime.ChosenArrivalTime
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderView
import com.github.terrakok.cicerone.Router
import features.FeatureToggler
import lorvovio.tender.LorvoVioTenderBiddingScreen
import lorvovio.tender.TenderBidArguments
import java.math.BigDecimal

/**
 * Accepts an order opened from the feed: the driver's price (and arrival time) become the buffered
 * bid in masterTender, and the bidding screen takes over. As with the smart-notification action,
 * a sector that needs an arrival time first asks router.onPriceChanged with this action's hashCode.
 */
class RegularOrderAction(
        private val order: OrdersData,
        private val inputData: TenderBidArguments,
        private val router: FreeOrderView.Listener,
        private val ciceroneRouter: Router,
        analytics: AnalyticsManager,
        private val masterTender: LorvoVioTender,
        private val sector: DriverAppCitySectorData,
        user: UserProfileStore,
        featureToggler: FeatureToggler,
        driverOrderRepository: DriverOrderRepository,
        networkCallExecutor: RequestExecutor
) : BaseOrderAction(order, inputData, router, ciceroneRouter, analytics, driverOrderRepository,
    networkCallExecutor) {

    public override fun onAccept(acceptedPrice: BigDecimal?) {
        if (!isArrivalTimeSatisfied(sector)) {
            router.onPriceChanged(acceptedPrice, this.hashCode())
        } else {
            placeBid(acceptedPrice, -1)
        }
    }

    // A bid that the arguments already hold for this order (the price and time accepted on the smart
    // notification, TenderBidArguments.prepareBid) goes out on the bidding screen instead of the card.
    override fun openDefaultScreen() = masterTender.bufferBid.let { bid ->
        if (bid?.order === order && bid.id == null) ciceroneRouter.navigateTo(LorvoVioTenderBiddingScreen) else super.openDefaultScreen()
    }

    override fun onArrivalTimeChosen(chosen: ChosenArrivalTime) {
        placeBid(chosen.price, chosen.arrivalTime)
    }

    // prepareBid keeps the bid's own period for a time of -1 (no time chosen).
    private fun placeBid(price: BigDecimal?, arrivalTime: Int) {
        inputData.prepareBid(masterTender, price, arrivalTime)
        ciceroneRouter.navigateTo(LorvoVioTenderBiddingScreen)
    }
}
