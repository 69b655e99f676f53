/*
 * Implements RideRepository by delegating to two holders: ClientCityManager owns the tender, its
 * stage and its reactive subjects, while ClientWelleVia holds order data, bids, draft and highrate
 * details. Ride state flows both ways: changeRideState writes a stage string into the city
 * manager, and listenRideState maps each emitted tender back to a RideState from that string.
 * fillWelleVia takes an order result, records its status, moves the tender to "forwarding" with
 * the parsed order and stores highrate info. Most other members are pass-throughs that substitute
 * empty defaults when the holder returns null.
 */
package com.obsazo.taxi.rides.storeddata

import app.address.AddressMapper
import app.driver.model.AverageTaxiPrice
import app.driver.model.OrderResult
import app.navigation.screens.RideRepository
import cache.ActualOrdersTenderCache
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DialogBoxData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.HighrateTaxiData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SlotBehaviour
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.storeddata.mapper.WelleViaMapper
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject
import ride.RideState

class WelleViaGatewayImpl(
    private val cityManager: ClientCityManager,
    private val welleVia: ClientWelleVia,
    private val app: MainApplication
) : RideRepository {

    private companion object {
        /**
         * Joins the route addresses shown in a minimized ride, e.g. two stops become "A - B".
         */
        const val ROUTE_SEPARATOR = " - "
    }

    private var bidsCache: ArrayList<BidData>? = null

    override fun getStageRelay() = cityManager.tenderSubject
    override fun changeRideState(state: RideState) {
        // Forwarding leaves the stage untouched, and a Minimized state with a null or empty stage
        // falls back to "driverstarttheride".
        when (state) {
            is RideState.Idle -> cityManager.resetTender()
            is RideState.Forwarding -> Unit // Aucune opération
            is RideState.Active -> cityManager.setStage("driverstarttheride")
            is RideState.Minimized -> cityManager.setStage(state.stage.takeIf { !it.isNullOrEmpty() } ?: "driverstarttheride")
        }
    }

    override fun changeRideState(tenderJsonString: String) {
        val jsonObject = JSONObject(tenderJsonString)
        // An empty object such as "{}" leaves the current tender in place, while text that is not
        // valid JSON makes the JSONObject constructor throw before this check.
        if (jsonObject.keys().hasNext()) {
            val tenderData = WelleViaData(jsonObject)
            cityManager.setTender(tenderData)
        }
    }

    override fun clearTenderWithBids() = cityManager.resetTenderWithBids()
    override fun fillWelleVia(
        addOrder: OrderResult?,
        rush: Boolean,
        averageTaxiPrice: AverageTaxiPrice?,
        orderTypeId: String?,
        isAutoAcceptBid: Boolean,
        isDiscountActivated: Boolean
    ) {
        // The status is recorded for any non-null result, including subtypes that neither branch
        // below handles.
        addOrder?.let { welleVia.setRequestStatus(it.status) }

        when (addOrder) {
            is OrderResult.Detailed -> {
                ActualOrdersTenderCache.getInstance(app)?.setNeedNullAutoRepeat(false)
                // The highrate field is optional here, so its absence stores null and clears
                // earlier highrate data.
                welleVia.setHighrateData(addOrder.highrate?.let { WelleViaMapper.run { it.toHighrateData() } })
                welleVia.setHighrateTaxi(averageTaxiPrice?.let { WelleViaMapper.run { it.toHighrateTaxiData() } })
                cityManager.setStageWithOrders(
                    "forwarding",
                    OrdersData(JSONObject(addOrder.orderString)).apply {
                        this.isRush = rush
                        this.orderTypeId = orderTypeId
                        this.isAutoAcceptBid = isAutoAcceptBid
                    },
                    addOrder.label
                )
            }
            is OrderResult.WithHighrate -> {
                cityManager.setStageWithOrders(
                    "forwarding",
                    OrdersData(JSONObject(addOrder.orderString)),
                    addOrder.label
                )
                welleVia.setHighrateData(WelleViaMapper.run { addOrder.highrate.toHighrateData() })
                welleVia.setHighrateTaxi(averageTaxiPrice?.let { WelleViaMapper.run { it.toHighrateTaxiData() } })
            }
            else -> Unit
        }
        // Runs after either branch and even for a null result, marking tolls on whatever order is
        // currently held; a missing average price gives false.
        welleVia.ordersData?.apply {
            this.hasToll = averageTaxiPrice?.hasRoadCost() ?: false
        }
    }

    override fun getTenderDeleteIdRelay() = cityManager.bidIdSubject
    override fun getSlotBehaviour(): SlotBehaviour? = welleVia.searchBehaviour.slotBehaviour
    override fun setSlotSearchBehaviour(slotBehaviour: SlotBehaviour?) {
        welleVia.setSlotSearchBehaviour(slotBehaviour)
    }

    override fun setTenderStageWithDriver(stage: String, order: OrdersData?, driver: DriverData?) {
        cityManager.setStageWithDriver(stage, order, driver)
    }    override val bids get() = welleVia.bids ?: arrayListOf()
    /**
     * The stored draft is cleared before it is mapped, so a second call gets a draft built from an
     * empty OrdersData instead.
     */
    override fun getDraftAndClear() = welleVia.draft?.let {
        welleVia.clearDraft()
        WelleViaMapper.run { it.toOrderDraft() }
    } ?: WelleViaMapper.run { OrdersData().toOrderDraft() }
    override fun getHighrateTaxi(): HighrateTaxiData? = welleVia.highrateTaxi
    override fun getNotificationId() = cityManager.notifId
    override fun getOrderAndCreateIfNotExist() = welleVia.orderAndCreateIfNotExist
    override fun getOrderCompetitors() = cityManager.driverAvatarsSubject
    override fun getOrderId() = welleVia.orderId
    override fun getOrdersData() = welleVia.ordersData ?: OrdersData()
    override fun getReactionSubject() = cityManager.messageSubject
    override fun hasData() = welleVia.hasData()
    override fun isRush() = welleVia.isRush()
    /**
     * The emitted value is ignored and the bids property is re-read each time, so a null bid list
     * reaches subscribers as an empty list.
     */
    override fun listenBidsChange(): Observable<List<BidData>> = welleVia.listenBidsChange().map { bids }
    /**
     * Updates without a price are dropped and repeats are collapsed, so prices 500, 500, 650 emit
     * only 500 and 650.
     */
    override fun listenPriceChange() = welleVia.listenOrderDataChange()
            .filter { it.price != null }
            .map { it.price!!.toLong() }
            .distinctUntilChanged()

    /**
     * Only the two done stages pass the filter, and orEmpty turns a null stage into an empty
     * string.
     */
    override fun listenRideDoneStage(): Observable<String> = cityManager.tenderSubject.filter { it.stage == "driverdone" || it.stage == "clientdone" }.map { it.stage.orEmpty() }
    override fun removeBid(id: Long?) = welleVia.removeBid(id)
    override fun setDraft(order: OrdersData) {
        welleVia.setDraft(order)
    }

    override fun setOrderData(orderData: OrdersData) {
        welleVia.setOrderData(orderData)
    }

    fun setBids(bids: ArrayList<BidData>?) {
        this.bidsCache = bids
    }

    override suspend fun sendBidStatus(bid: BidData, status: String, checkConnectionOnError: Boolean) {
        cityManager.submitBid(bid, status, checkConnectionOnError)
    }
    /**
     * Callers get a fresh empty DialogBoxData rather than null when none is stored.
     */
    override val dialogBoxData get() = welleVia.getDialogBoxData() ?: DialogBoxData()
    override fun listenRideState(): Observable<RideState> = cityManager.tenderSubject.map { toRideState(it) }
    private fun toRideState(tender: WelleViaData): RideState {
        // "driveraccept" and "drivercancel" count as Active; a null stage and any unlisted stage
        // without "minimized" map to Idle.
        return when (tender.stage) {
            "forwarding", "forwardingtimeout" -> RideState.Forwarding
            "driverstarttheride", "driverarrived", "clientcoming", "driveraccept", "drivercancel" -> RideState.Active
            else -> {
                // Matches any stage that contains "minimized", but the state is given the city
                // manager's current stage name, not this tender's stage.
                if (tender.stage?.contains("minimized") == true) {
                    val avatar = tender.driverData?.avatar.orEmpty()
                    // With no route the text is an empty string; otherwise each route entry is
                    // mapped to an address and joined with the separator.
                    val text = tender.ordersData?.route
                        ?.map(AddressMapper::fromRouteData)
                        ?.joinToString(ROUTE_SEPARATOR) { it.address }
                        .orEmpty()
                    val stage = cityManager.getStageName()
                    RideState.Minimized(avatar, text, stage)
                } else {
                    RideState.Idle
                }
            }
        }
    }
}
