/*
 * Holds a driver's tender state for city orders: the current bid, a buffer bid under negotiation,
 * main and second tenders, competitor bids and car feed times dialog input. Each setter writes the
 * new value to a preferences-backed storage, and every stored property reads its starting value
 * from that storage at construction. BehaviorSubjects push buffer bid updates, the competitor list
 * and an accept-needed state to observers, and a new subscriber gets the latest value. The init
 * block replays the stored buffer bid and competitors when a tender was already in progress. When
 * storage is null, state lives only in memory and starts empty.
 */
package com.obsazo.taxi.rides.storeddata.lorvovio

import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.common.emptyString
import app.common.longOrZero
import app.neworder.CityOrderState
import app.ride.tender.CarFeedTimesDialogInput
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.core.data.data.ToPointARouteData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import org.json.JSONArray

class LorvoVioTender(app: MainApplication, gson: Gson) {
    private val needAcceptSubject = BehaviorSubject.create<CityOrderState>()
    /**
     * Every storage call uses a safe call, so with a null instance writes are skipped and the
     * stored properties start as null.
     */
    private val storage: LorvoVioTenderStorage? = LorvoVioTenderPreferences.getInstance(app, gson)
    fun getNeedAcceptObservable(): Observable<CityOrderState> {
        return needAcceptSubject
    }

    fun getNeedAcceptObserver(): Observer<CityOrderState> {
        return needAcceptSubject
    }

    /**
     * The JvmName renames the getter so it does not clash on the JVM with the explicit
     * getNeedAcceptObservable() function, which has the same signature; both return the same
     * subject.
     */
    val needAcceptObservable: Observable<CityOrderState> @JvmName("needAcceptObservable") get() = needAcceptSubject
    val needAcceptObserver: Observer<CityOrderState> @JvmName("needAcceptObserver") get() = needAcceptSubject

    private val bufferBidStatusSubject = BehaviorSubject.create<BidData>()

    private val tenderCompetitorsSubject: BehaviorSubject<List<BidData>> = BehaviorSubject.create()

    fun listenTenderCompetitors(): Observable<List<BidData>> {
        // hide() stops callers from casting back to the subject and pushing values, unlike
        // getBufferBidStatusObservable, which returns the subject itself.
        return tenderCompetitorsSubject.hide()
    }

    // Stored and published like setTenderCompetitors(JSONArray); null clears the list.
    var tenderCompetitors: List<BidData>?
        get() = tenderCompetitorsSubject.value
        set(value) {
            // A null value clears storage, but observers get an empty list, so the stream never
            // carries null.
            storage?.setTenderCompetitors(value?.let { ArrayList(it) })
            tenderCompetitorsSubject.onNext(value ?: emptyList())
        }

    /**
     * Synchronized only on write, and every write is persisted immediately.
     */
    var bid: BidData? = storage?.getBid()
        @Synchronized
        set(newBid) {
            field = newBid
            storage?.setBid(newBid)
        }

    @Synchronized
    fun setBufferBidStatus(newBufferBid: BidData) {
        // A status update that arrives without an order keeps the previous buffer bid's order, so
        // later order-based getters still work; the copied order may itself be null.
        val orderNotSetButBufferBidNotNull: Boolean = bufferBid != null && newBufferBid.order == null
        if (orderNotSetButBufferBidNotNull) {
            newBufferBid.order = bufferBid?.order
        }
        // the setter also persists the bid to storage
        bufferBid = newBufferBid
        // Emits the object passed in, which may now carry the copied order.
        bufferBidStatusSubject.onNext(newBufferBid)
    }

    @Synchronized
    fun setBufferBidStatus(status: String?) {
        // Does nothing when there is no buffer bid. The status is changed in place, so the bid
        // must be saved explicitly, because the property setter is not called.
        bufferBid?.let { bufferBid ->
            bufferBid.status = status
            storage?.setBufferBid(bufferBid)
            bufferBidStatusSubject.onNext(bufferBid)
        }
    }

    private fun addTenderToCompetitorsList(bid: BidData) {
        // Appends by id and ignores a bid whose id is already listed; unlike the tenderCompetitors
        // setter, this does not write to storage.
        val competitors: List<BidData> = tenderCompetitorsSubject.value ?: emptyList()
        val hasMatchingBid = competitors.find { it.id == bid.id }
        if (hasMatchingBid == null) {
            tenderCompetitorsSubject.onNext(competitors + bid)
        }
    }

    private fun emitLastStages() {
        this.bufferBid?.also { bufferBid ->
            if (isTenderStarted() && !bufferBid.status.isNullOrEmpty()) {
                bufferBidStatusSubject.onNext(bufferBid)
                storage?.getTenderCompetitors()?.also {
                    tenderCompetitorsSubject.onNext(it)
                }
            }
        }
    }

    private fun isBufferBidOrderExist(): Boolean = bufferBid != null && bufferBid?.order != null

    private fun removeTenderFromCompetitorsList(bid: BidData) {
        // Removes the first entry with a matching id; if none matches, nothing is emitted. Storage
        // is not updated.
        val competitors: List<BidData> = tenderCompetitorsSubject.value ?: emptyList()
        competitors.find { it.id == bid.id }?.also {
            tenderCompetitorsSubject.onNext(competitors - it)
        }
    }

    fun addTenderCompetitor(bid: BidData) {
        // For example, a bid with status "wait" and id 5 is added if id 5 is not listed yet, while
        // the same id with "decline" removes it.
        if (bid.status == "wait") {
            addTenderToCompetitorsList(bid)
        } else {
            removeTenderFromCompetitorsList(bid)
        }
    }

    fun getBufferBidStatusObservable(): Observable<BidData> = bufferBidStatusSubject

    fun completeBufferBid() {
        bufferBid = null
        // RxJava 3 subjects cannot emit null, so the EMPTY_BUFFER_BID sentinel stands in for the
        // cleared bid; the setter above also stores null.
        bufferBidStatusSubject.onNext(BidData.EMPTY_BUFFER_BID)
    }

    fun isMainSN(tender: WelleViaData): Boolean {
        // With no main tender, every tender counts as the main one.
        return if (!isMainTenderExist()) true else mainTender?.orderId == tender.orderId
    }

    fun isSecondTender(orderId: Long): Boolean =
        isSecondTenderExist() && secondTender?.orderId == orderId

    /**
     * Compares ids only; two bids that both have null ids also count as matching.
     */
    fun correspond(newBid: BidData?): Boolean =
        bid != null && newBid != null && bid?.id == newBid.id

    val bufferBidId: Long?
        get() {
            return bufferBid?.id
        }


    fun isTenderProcessing(): Boolean {
        bufferBid?.also {
            // A buffer bid counts as processing only once the server has given it an id, while
            // isTenderStarted is true as soon as any buffer bid is set.
            return it.id != null
        }
        return false
    }

    fun isTenderStarted() = bufferBid != null

    fun isBidding(): Boolean = bufferBid?.type == "bid"

    fun isOtherOrderTenderStarted(order: OrdersData): Boolean {
        bufferBid?.also {
            // A buffer bid with no order counts as belonging to another order unless the given
            // order's id is also null.
            return it.order?.id != order.id
        }
        return false
    }

    var mainTender: WelleViaData? = storage?.getMainTender()
        set(tender) {
            field = tender
            storage?.setMainTender(tender)
        }
    val mainOrderArrivalTime: Long
        get() {
            if (!isMainTenderExist()) {
                // Falls back to the current time in milliseconds both when no main tender exists
                // and when it has no arrival time.
                return System.currentTimeMillis()
            }
            mainTender?.arrivalTime?.also {
                return it.time
            }
            return System.currentTimeMillis()
        }
    /**
     * Kept in memory only, for isBidSendAgain to compare against.
     */
    var tempBufferBid: BidData? = null

    fun isBidSendAgain(): Boolean {
        // createdTime is compared by value
        return if (bufferBid == null || tempBufferBid == null) {
            false
        } else bufferBid?.createdTime == tempBufferBid?.createdTime
    }

    /**
     * A tender counts as existing only when it carries order data, not merely when it is non-null.
     */
    fun isSecondTenderExist() = secondTender?.ordersData != null

    /**
     * Declared before the init block, so it is already loaded from storage when emitLastStages
     * runs.
     */
    var bufferBid: BidData? = storage?.getBufferBid()
        @Synchronized
        set(newBufferBid) {
            field = newBufferBid
            storage?.setBufferBid(newBufferBid)
        }

    fun getBufferBidOrder(): OrdersData? = bufferBid?.order

    var secondTender: WelleViaData? = storage?.getSecondTender()
        set(tender) {
            field = tender
            storage?.setSecondTender(tender)
        }

    val secondOrderArrivalTime: Long
        get() {
            if (!isSecondTenderExist()) {
                return System.currentTimeMillis()
            }
            secondTender?.arrivalTime?.also {
                return it.time
            }
            return System.currentTimeMillis()
        }

    fun isMainTenderExist() = mainTender?.ordersData != null

    var carFeedTimesDialogInput: CarFeedTimesDialogInput? = storage?.getCarFeedTimesDialogInput()
        set(value) {
            field = value
            storage?.setCarFeedTimesDialogInput(value)
        }

    fun isMainTender(orderId: Long): Boolean {
        // False when there is no main tender or its orderId is null.
        return isMainTenderExist() && mainTender?.orderId?.let { it == orderId } ?: false
    }

    val mainOrder: OrdersData?
        get() = if (isMainTenderExist()) mainTender?.ordersData else null

    fun setMainTenderOrderModification(orderModification: OrderModificationData?) {
        if (isMainTenderExist()) {
            // Changed in place, then the whole tender is saved again so storage matches.
            mainTender?.orderModification = orderModification
            storage?.setMainTender(mainTender)
        }
    }

    val mainOrderId: Long
        get() = if (!isMainTenderExist()) 0 else mainTender?.orderId.longOrZero()


    fun getMainTenderCommissionText(): String? {
        return if (isMainTenderExist()) mainTender?.commissionText else null
    }

    fun getMainTenderOrderModification(): OrderModificationData? {
        return if (isMainTenderExist()) mainTender?.orderModification else null
    }

    fun getMainTenderStage(): String? {
        return if (isMainTenderExist()) mainTender?.stage else null
    }

    fun getSecondTenderStage(): String? {
        return if (isSecondTenderExist()) secondTender?.stage else null
    }

    fun getMainTenderSafetyData(): SafetyData? {
        return if (isMainTenderExist()) mainTender?.safetyData else null
    }

    fun getMainTenderToPointARoute(): ToPointARouteData? {
        return if (isMainTenderExist()) mainTender?.toPointARoute else null
    }

    val bidId: Long?
        get() {
            return bid?.id
        }

    fun getBufferBidToPointARoute(): ToPointARouteData? {
        return if (isBufferBidOrderExist()) bufferBid?.toPointARoute else null
    }

    fun getBufferBidToPointADistance(): Int? {
        return if (isBufferBidOrderExist()) bufferBid?.order?.toPointADistance else null
    }

    fun getBufferBidToPointADuration(): Int? {
        return if (isBufferBidOrderExist()) bufferBid?.order?.toPointADuration else null
    }

    val mainOrderToLocation: Location?
        get() = if (isMainTenderExist()) mainTender?.ordersData?.toLocation else null

    val addressTo: String?
        get() = if (!isMainTenderExist()) String.emptyString() else mainTender?.ordersData?.addressTo

    fun setBufferBidToPointADistance(distance: Int?) {
        if (isBufferBidOrderExist()) {
            // Changes only the in-memory order; storage keeps the old value until the buffer bid
            // is saved again.
            bufferBid?.order?.toPointADistance = distance
        }
    }

    fun setBufferBidToPointADuration(duration: Int?) {
        if (isBufferBidOrderExist()) {
            bufferBid?.order?.toPointADuration = duration
        }
    }

    fun isMainTenderStarted(): Boolean =
        isMainTenderExist() && mainTender?.stage != "forwarding"


    val isBufferBidStatusNotSettedYetByTenderStatus: Boolean
        get() {
            // Also true when there is no buffer bid, since a null status differs from all three
            // values.
            return bufferBid?.status != "accept"
                    && bufferBid?.status != "forward"
                    && bufferBid?.status != "decline"
        }

    fun isNeedToChooseArrivalTimeForMainOrder(): Boolean {
        // False when there is no tender, because its stage is then null.
        return mainTender?.arrivalTime == null && mainTender?.stage == "driveraccept"
    }

    fun isNeedToChooseArrivalTimeForSecondOrder(): Boolean {
        return secondTender?.arrivalTime == null && secondTender?.stage == "driveraccept"
    }

    fun setTenderCompetitors(jsonArray: JSONArray?) {
        // Parsing is left to storage; with null storage, observers receive an empty list.
        val tenderCompetitors = storage?.getTenderCompetitors(jsonArray)
        storage?.setTenderCompetitors(tenderCompetitors)
        tenderCompetitorsSubject.onNext(tenderCompetitors ?: emptyList())
    }

    fun onBanAndLogOut() {
        // Clears both bids, persisting each, but leaves the tenders and competitor list untouched.
        bid = null
        completeBufferBid()
    }

    init {
        // Placed after all property initializers, so it sees the buffer bid already loaded from
        // storage.
        emitLastStages()
    }

}
