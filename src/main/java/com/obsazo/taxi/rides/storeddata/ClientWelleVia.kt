/*
 * Keeps the client's current ride tender in memory, mirrors it to ClientWelleViaStorage, and
 * builds a separate in-memory draft order from which a new order is composed. Fields are loaded
 * from storage at construction, and init then pushes the stored order modification into a
 * BehaviorRelay so that later subscribers receive it. Tender writes go through Editor: it copies
 * the tender, collects changes, and apply() copies them back, saves tender and bids through one
 * storage editor and emits the orders data to listenOrderDataChange. The draft is filled by
 * setDraft, and its route list keeps the start at index 0 and the destination at the last index.
 */
package com.obsazo.taxi.rides.storeddata

import io.reactivex.rxjava3.subjects.PublishSubject
import android.net.Uri
import app.common.emptyString
import app.common.longOrZero
import app.config3.TimeoutConfig
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.DialogBoxData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.HighrateTaxiData
import com.obsazo.taxi.rides.core.data.data.OrderOptions
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.PaymentInfoData
import com.obsazo.taxi.rides.core.data.data.RouteData
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.core.data.data.SearchBehaviour
import com.obsazo.taxi.rides.core.data.data.address
import com.obsazo.taxi.rides.core.data.data.childSeat
import com.obsazo.taxi.rides.core.data.data.SlotBehaviour
import com.obsazo.taxi.rides.core.data.data.WishesData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState
import com.obsazo.taxi.rides.data.HighrateData
import com.obsazo.taxi.rides.storeddata.clientcity.ClientWelleViaPreferences
import com.obsazo.taxi.rides.storeddata.clientcity.ClientWelleViaStorage
import com.google.gson.Gson
import com.jakewharton.rxrelay3.BehaviorRelay
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import io.reactivex.rxjava3.core.Observable

/**
 * Most tender getters return null or String.emptyString() when no tender exists, so callers must
 * handle both. getId differs from the others: it gives String.emptyString() rather than null in
 * that case.
 */
class ClientWelleVia(
    app: MainApplication,
    private val gson: Gson
) {

    private val storage: ClientWelleViaStorage = ClientWelleViaStorage.getInstance(app)
    private val pointsSubject = PublishSubject.create<Int>()
    /**
     * A BehaviorRelay keeps its latest value, so each new subscriber to
     * orderModificationObservable first receives the current modification, seeded by
     * emitLastEvents.
     */
    private val orderModificationRelay = BehaviorRelay.create<OrderModificationData>()
    /**
     * Emits the orders data of every applied Editor whose copy holds orders data.
     */
    private val orderDataRelay = PublishSubject.create<OrdersData>()
    /**
     * Only signals a change; it carries no bid data and is fed by onBidsChange.
     */
    private val bidsChangeRelay = PublishSubject.create<Unit>()

    /**
     * The draft is never written to storage; it is dropped by clearDraft and by an Editor applied
     * after clear().
     */
    var draft: OrdersData? = null
        private set
    /**
     * Initial values come from storage, which must be a ClientWelleViaPreferences. Any other
     * implementation makes construction throw ClassCastException.
     */
    var tender: WelleViaData? = (storage as ClientWelleViaPreferences).getTender()
        private set
    /**
     * Editor's bid methods mutate this list in place, and it reaches storage only when an Editor
     * is applied.
     */
    var bids: ArrayList<BidData>? = (storage as ClientWelleViaPreferences).getOrderBids()
        private set
    var highrateTaxi: HighrateTaxiData? = (storage as ClientWelleViaPreferences).getHighrateTaxi()
        private set
    var highrateData: HighrateData? = (storage as ClientWelleViaPreferences).getHighrateData()
        private set
    /**
     * Only compared against "fail" in isRequestStatusFail.
     */
    private var requestStatus: String? = (storage as ClientWelleViaPreferences).getHighrateRequestStatus()
    /**
     * A single object for the lifetime of this class; setSlotSearchBehaviour mutates it and saves
     * the whole object.
     */
    val searchBehaviour: SearchBehaviour = (storage as ClientWelleViaPreferences).getSearchBehaviour()

    init {
        // Property initializers run in declaration order, so tender is already loaded here and
        // exist() reflects the stored state.
        emitLastEvents()
    }

    /**
     * Each read builds a new chain, so every subscriber writes each modification through its own
     * Editor. Because the relay replays its last value on subscribe, that value is written again,
     * and each write can also emit on listenOrderDataChange.
     */
    val orderModificationObservable: Observable<OrderModificationData>
        get() {
            // Every modification passed through is also written to the stored tender
            return orderModificationRelay
                .doAfterNext {
                    edit()
                        .setOrderModification(it)
                        .apply()
                }
        }

    /**
     * Creates an empty tender and orders data when missing, so exist() turns true after this read.
     * The !! throws when the orders data has no price.
     */
    val price: BigDecimal
        get() {
            return checkAndCreateOrderIfNotExist1().price!!
        }

    private val draftPrice: BigDecimal?
        get() {
            checkAndCreateDraftIfNotExist()
            return draft?.price
        }

    fun hasData(): Boolean {
        return exist()
    }

    /**
     * Runs only when getStage() is empty, which covers the cases of no tender or a tender without
     * a stage; an active order's stage blocks the import.
     */
    fun importFromParams(deeplink: Uri) {
        if (getStage().isEmpty()) {
            setDraft(OrdersData(deeplink))
        }
    }

    /**
     * Example: arrivalTime at T ms and lateArrivalPeriod 5 give true once now reaches T + 300000.
     * A missing period counts as -1, which moves the threshold one minute before T.
     */
    fun isActualTenderAtDriverAcceptedStageAndLateArrivalTimeExpired(): Boolean {
        if (getId() != null && getStage() == "driveraccept" && arrivalTime != null) {
            if (arrivalTime?.time.longOrZero() + (lateArrivalPeriod * ONE_MINUTE_IN_MS) <= System.currentTimeMillis()) {
                return true
            }
        }
        return false
    }

    val arrivalTime: Date?
        get() = if (exist()) tender?.arrivalTime else null
    /**
     * Falls back to -1 when there is no tender or the tender has no period.
     */
    private val lateArrivalPeriod: Int
        get() = if (exist()) tender?.lateArrivalPeriod ?: -1 else -1

    fun isOrderAdded(): Boolean {
        if (!exist()) return false
        // Needs both a tender and an orders data object that has an id.
        return tender?.ordersData?.id != null
    }

    fun isOrderActive(): Boolean {
        // A null orderId or one that is not positive both count as inactive.
        return tender?.orderId != null && tender?.orderId.longOrZero() > 0
    }

    fun isRequestStatusFail(): Boolean {
        return requestStatus == "fail"
    }

    fun onBidsChange() {
        bidsChangeRelay.onNext(Unit)
    }

    fun removeBid(id: Long?) {
        // Goes through a full Editor apply, so the tender and bids are rewritten to storage as
        // well.
        edit().removeBid(id).apply()
    }

    fun setRequestStatus(requestStatus: String) {
        // Updates memory and storage directly, bypassing Editor; an Editor cleared and applied
        // later resets this value to null.
        this.requestStatus = requestStatus
        storage.setHighrateRequestStatus(requestStatus)
    }

    fun setHighrateTaxi(highrateTaxi: HighrateTaxiData?) {
        this.highrateTaxi = highrateTaxi
        storage.setHighrateTaxi(highrateTaxi)
    }

    fun setHighrateData(highrateData: HighrateData?) {
        this.highrateData = highrateData
        storage.setHighrateData(highrateData)
    }

    /**
     * Mutates the shared searchBehaviour before saving, so any holder of that object sees the new
     * slot behaviour at once.
     */
    fun setSlotSearchBehaviour(slotBehaviour: SlotBehaviour?) {
        searchBehaviour.slotBehaviour = slotBehaviour
        storage.setSearchBehaviour(searchBehaviour)
    }

    val orderAndCreateIfNotExist: OrdersData
        get() = checkAndCreateOrderIfNotExist1()

    /**
     * Same effect as checkAndCreateOrderIfNotExist1 without returning the order.
     */
    fun checkAndCreateOrderIfNotExist() {
        if (tender == null) {
            tender = WelleViaData()
        }
        if (tender?.ordersData == null) {
            tender?.ordersData = OrdersData()
        }
    }

    private val draftRouteFrom: RouteData?
        get() {
            checkAndCreateDraftRoute()
            // Returns null for an empty route without adding a point, unlike
            // draftRouteFromAndCreateIfNotExist.
            return if (draft?.route.orEmpty().isNotEmpty()) draft?.route?.get(0) else null
        }

    private val draftRouteFromAddress: String?
        get() = draftRouteFromAndCreateIfNotExist.address

    private val draftRouteFromAndCreateIfNotExist: RouteData
        get() {
            val route = checkAndCreateDraftRoute1()
            // Appends a blank start point so that index 0 always exists afterwards.
            return if (route.isEmpty()) {
                RouteData()
                    .also {
                        route.add(it)
                    }
            } else route[0]
        }

    private val draftRouteTo: RouteData?
        get() {
            val route = checkAndCreateDraftRoute1()
            // A single point is the start, so a destination exists only from two points on.
            return if (route.size > 1) route[route.size - 1] else null
        }

    // An empty route gets a blank start point so that the new point is the destination
    private val draftRouteToAndCreateIfNotExist: RouteData
        get() {
            val route = checkAndCreateDraftRoute1()
            // Example: an empty route becomes [blank start, new point] and the second entry is
            // returned; a route [A] becomes [A, new point]; a route [A, B, C] returns C.
            return when {
                route.isEmpty() -> {
                    route.add(RouteData())
                    RouteData()
                        .also {
                            route.add(it)
                        }
                }
                route.size == 1 -> {
                    RouteData()
                        .also {
                            route.add(it)
                        }
                }
                else -> route[route.size - 1]
            }
        }

    /**
     * These setters do not create the draft; setDraft calls them after earlier setters that
     * already did.
     */
    private fun setDraftClassesIds(classesIds: List<Int>?) {
        draft?.classesIds = classesIds
    }

    private fun setDraftDeeplink(deeplink: Uri?) {
        draft?.initDeeplink = deeplink
    }

    private fun setDraftOrderOptions(orderOptions: OrderOptions?) {
        draft?.orderOptions = orderOptions
    }

    private fun setDraftOrderWishes(orderWishes: List<WishesData>?) {
        draft?.orderWishes = orderWishes
    }

    private fun setDraftWishesComment(wishesComment: String?) {
        draft?.wishesComment = wishesComment
    }

    /**
     * The existing draft object is reused: only its route is dropped and rebuilt, the fields below
     * are overwritten, and any other draft fields keep their values. The id of the passed order is
     * cleared, which changes the caller's object.
     */
    fun setDraft(order: OrdersData) {
        draft?.route = null
        order.id = null
        val points = order.points
        // An empty points stream completes without an element, and the start is then built from
        // addressFrom alone.
        points.firstElement()
            .subscribe(
                { setDraftRouteFrom(it) },
                {},
                { setDraftRouteFromAddress(order.addressFrom) })
        setDraftEntrance(order.entrance)
        // With a single point, the first and last are the same element, so the draft route becomes
        // [A, A].
        points.lastElement()
            .subscribe(
                { setDraftRouteTo(it) },
                {},
                { setDraftRouteToAddress(order.addressTo) })
        // The second point, unless it is the destination itself, becomes a stopover right before the destination
        points.skip(1)
            .skipLast(1).take(1)
            .subscribe { setDraftStopover(it, draft?.route?.size!! - 2) }
        setDraftPrice(order.price)
        setDraftDescription(order.description)
        // Only the exact carType "minibus" sets the flag; childSeat counts as set only when it
        // equals 1.
        setDraftMinibus(order.carType == "minibus")
        setDraftChildSeat(order.childSeat == 1)
        setDraftPaymentInfo(order.paymentInfo)
        setDraftOrderTypeId(order.orderTypeId)
        setDraftOrderOptions(order.orderOptions)
        setDraftOrderWishes(order.orderWishes)
        setDraftClassesIds(order.classesIds)
        setDraftWishesComment(order.wishesComment)
        setDraftDeeplink(order.initDeeplink)
    }

    private fun setDraftChildSeat(childSeat: Boolean) {
        checkAndCreateDraftIfNotExist()
        draft?.setChildSeat(childSeat)
    }

    private fun setDraftDescription(description: String?) {
        checkAndCreateDraftIfNotExist()
        draft?.description = description
    }

    private fun setDraftEntrance(entrance: String?) {
        checkAndCreateDraftIfNotExist()
        draft?.entrance = entrance
    }

    private fun setDraftMinibus(minibus: Boolean) {
        checkAndCreateDraftIfNotExist()
        draft?.setMinibus(minibus)
    }

    private fun setDraftOrderTypeId(orderTypeId: String?) {
        draft?.orderTypeId = orderTypeId
    }

    private fun setDraftPaymentInfo(paymentInfo: PaymentInfoData?) {
        checkAndCreateDraftIfNotExist()
        draft?.paymentInfo = paymentInfo
    }

    private fun setDraftPrice(price: BigDecimal?) {
        checkAndCreateDraftIfNotExist()
        draft?.price = price
    }

    private fun setDraftRouteFrom(route: RouteData?) {
        // A null route leaves the draft untouched; otherwise index 0 is replaced, or added to an
        // empty route, and addressFrom follows its address.
        if (route != null) {
            val draftRoute = checkAndCreateDraftRoute1()
            if (draftRoute.isEmpty()) {
                draftRoute.add(route)
            } else {
                draftRoute[0] = route
            }
            draft?.addressFrom = route.address
        }
    }

    private fun setDraftRouteFromAddress(address: String?) {
        // Creates a blank start point first when the route is empty, then sets only its address.
        draftRouteFromAndCreateIfNotExist.address = address
        draft?.addressFrom = address
    }

    private fun setDraftRouteTo(route: RouteData?) {
        if (route != null) {
            val draftRoute = checkAndCreateDraftRoute1()
            // An empty route gets a blank start so the new point lands at index 1 as the
            // destination. A route of two or more points has its last entry replaced, which keeps
            // any stopovers.
            when {
                draftRoute.isEmpty() -> {
                    draftRoute.add(RouteData())
                    draftRoute.add(route)
                }
                draftRoute.size == 1 -> draftRoute.add(route)
                else -> draftRoute[draftRoute.size - 1] = route
            }
            draft?.addressTo = route.address
            // Emits the route size after the change, for example 2 for a route that held only a
            // start.
            pointsSubject.onNext(draftRoute.size)
        }
    }

    private fun setDraftRouteToAddress(address: String?) {
        draftRouteToAndCreateIfNotExist.address = address
        draft?.addressTo = address
    }

    private fun setDraftStopover(stopover: RouteData, index: Int) {
        // Both reads run for their side effects, making sure a start and a destination exist so
        // that the route has at least two entries before the stopover is placed.
        draftRouteFromAndCreateIfNotExist
        draftRouteToAndCreateIfNotExist
        checkAndCreateDraftRoute1().apply {
            when {
                // The stopover goes into slot index + 1. Example: index 0 on [A, D] has size 2,
                // which is not greater than 2, so it is inserted to give [A, B, D]; on [A, X, D]
                // the size 3 exceeds 2 and X is replaced.
                size > index + 2 -> this[index + 1] = stopover
                else -> add(index + 1, stopover)
            }
        }
    }

    private val draftPaymentInfo: PaymentInfoData?
        get() {
            checkAndCreateDraftIfNotExist()
            return draft?.paymentInfo
        }

    private val isDraftChildSeat: Boolean
        get() {
            checkAndCreateDraftIfNotExist()
            return draft?.isChildSeat ?: false
        }

    private val isDraftMinibus: Boolean
        get() {
            checkAndCreateDraftIfNotExist()
            return draft?.isMinubus ?: false
        }

    private fun checkAndCreateDraftIfNotExist() {
        if (draft == null) {
            draft = OrdersData()
        }
    }

    fun getDialogBoxData(): DialogBoxData? {
        return if (exist()) tender?.dialogBoxData else null
    }

    fun getDriverAvatarMedium(): String? {
        return if (exist()) tender?.driverData?.avatarMedium else null
    }

    fun getDriverCarModel(): String {
        // Missing driver data or a missing car model both yield String.emptyString().
        return if (exist() && tender?.driverData != null) tender?.driverData?.carModel.orEmpty() else String.emptyString()
    }

    fun getDriverCarName(): String {
        return if (exist() && tender?.driverData != null) tender?.driverData?.carName.orEmpty() else String.emptyString()
    }

    fun getDriverData(): DriverData? {
        return if (exist()) tender?.driverData else null
    }

    fun getDriverName(): String {
        return if (exist() && tender?.driverData != null) tender?.driverData?.userName.orEmpty() else String.emptyString()
    }

    fun getId(): String? {
        return if (exist()) tender?.id else String.emptyString()
    }

    fun getJson(): String {
        // Serializes the tender as it is, including the case where no tender exists.
        return gson.toJson(tender)
    }

    fun getOrderId(): Long? {
        return if (exist()) tender?.orderId else null
    }

    fun getOrdersData(): OrdersData? {
        return if (exist()) tender?.ordersData else null
    }

    /** getOrderId and getOrdersData read as properties, the form most of their callers use. */
    @get:JvmName("orderIdProperty")
    val orderId: Long? get() = getOrderId()
    @get:JvmName("ordersDataProperty")
    val ordersData: OrdersData? get() = getOrdersData()

    fun getSafetyData(): SafetyData? {
        return if (exist()) tender?.safetyData else null
    }

    fun getStage(): String {
        return if (exist()) tender?.stage.orEmpty() else String.emptyString()
    }

    fun isOrderDemo(): Boolean {
        return getOrdersData()?.isDemo ?: false
    }

    /**
     * Like price, this creates an empty tender and orders data when missing, so exist() is true
     * after the call.
     */
    fun isRush(): Boolean {
        return checkAndCreateOrderIfNotExist1().isRush
    }

    fun isTenderNotExpired(): Boolean {
        // Example: modifiedTime at M ms is still valid while M plus longTimeoutMillis exceeds the
        // current time; a missing modifiedTime or orders data counts as expired.
        val date = getOrdersData()?.modifiedTime
        return date != null && date.time + TimeoutConfig.INSTANCE.longTimeoutMillis > System.currentTimeMillis()
    }

    fun listenBidsChange(): Observable<Unit> {
        // hide() keeps callers from pushing events into the subject, unlike listenOrderDataChange,
        // which returns its subject directly.
        return bidsChangeRelay.hide()
    }

    fun listenOrderDataChange(): Observable<OrdersData> {
        return orderDataRelay
    }

    /**
     * Locks this ClientWelleVia. A new value is copied into the existing tender object instead of
     * replacing it, while null drops it. Storage receives the argument itself; bids and relays are
     * not touched.
     */
    @Synchronized
    fun setData(newWelleVia: WelleViaData?) {
        if (newWelleVia != null) {
            if (!exist()) this.tender = WelleViaData()
            this.tender?.copyFromTender(newWelleVia)
        } else {
            this.tender = null
        }
        storage.setTender(newWelleVia)
    }

    fun setOrderData(orderData: OrdersData?) {
        if (exist()) {
            // Ignored when no tender exists, so orders data cannot create a tender this way.
            edit().setOrdersData(orderData).apply()
        }
    }

    fun setOrderModification(orderModification: OrderModificationData) {
        if (exist()) {
            // Only pushes to the relay; the value reaches storage through
            // orderModificationObservable, and only while that has subscribers.
            orderModificationRelay.accept(orderModification)
        }
    }

    fun setOrderModificationState(state: OrderModificationState) {
        // Writes the new state directly and also pushes it to the relay, so each subscriber's
        // doAfterNext stores it a second time.
        if (exist()) tender?.orderModification?.copyWithState(state)?.let {
            edit().setOrderModification(it)
                .apply()
            orderModificationRelay.accept(it)
        }
    }

    private fun checkAndCreateDraftRoute() {
        checkAndCreateDraftIfNotExist()
        if (draft?.route == null) draft?.route = arrayListOf()
    }

    /**
     * Returns the draft's route list, creating the draft and an empty list as needed; callers
     * mutate this list in place.
     */
    private fun checkAndCreateDraftRoute1(): MutableList<RouteData> =
        checkAndCreateDraftIfNotExist1()
            .let { draft ->
                draft.route ?: arrayListOf<RouteData>().also { draft.route = it }
            }

    private fun checkAndCreateDraftIfNotExist1(): OrdersData = draft ?: OrdersData().also { draft = it }

    private fun checkAndCreateOrderIfNotExist1(): OrdersData {
        // The local tender shadows the property, so this.tender is used for the write that
        // attaches new orders data.
        val tender = tender ?: WelleViaData().also { this.tender = it }
        return tender.ordersData ?: OrdersData().also { this.tender?.ordersData = it }
    }

    private fun emitLastEvents() {
        if (exist()) {
            // A tender without a stored modification still seeds the relay with a default
            // OrderModificationData.
            orderModificationRelay.accept(tender?.orderModification ?: OrderModificationData())
        }
    }

    /**
     * Each call takes a fresh snapshot of the current tender, so edits made through two Editors at
     * once can overwrite each other on apply.
     */
    fun edit() = Editor()

    fun exist(): Boolean = tender != null

    fun clearDraft() {
        draft = null
    }

    // Collects changes on a copy of the tender; apply() commits them, or drops all stored data after clear()
    inner class Editor {

        /**
         * Null here marks a clear; otherwise it holds the working copy.
         */
        private var editWelleVia: WelleViaData? = WelleViaData()

        init {
            // Without a tender the copy stays an empty WelleViaData, and applying it creates the
            // tender.
            tender?.let {
                editWelleVia?.copyFromTender(it)
            }
        }

        fun setStage(stage: String?): Editor {
            editWelleVia?.stage = stage
            return this
        }

        fun setOrdersData(ordersData: OrdersData?): Editor {
            editWelleVia?.ordersData = ordersData
            return this
        }

        fun setOrderModification(orderModification: OrderModificationData): Editor {
            editWelleVia?.orderModification = orderModification
            return this
        }

        fun setDriverData(driverData: DriverData?): Editor {
            editWelleVia?.driverData = driverData
            return this
        }

        fun setDialogBoxData(jsonDialogBoxData: String?): Editor {
            editWelleVia?.setDialogBoxData(jsonDialogBoxData, gson)
            return this
        }

        fun addBid(bid: BidData): Editor {
            // Bid methods change the outer bids list immediately rather than the copy, so the
            // change is visible before apply and stays in memory even without it.
            if (bids == null) this@ClientWelleVia.bids = arrayListOf()
            bids?.add(bid)
            return this
        }

        fun updateBid(updatedBid: BidData): Editor {
            // Matches by id and replaces only the first match; an unknown id changes nothing.
            val bidIndex = bids?.indexOfFirst { it.id == updatedBid.id } ?: -1
            if (bidIndex >= 0) {
                bids?.set(bidIndex, updatedBid)
            }
            return this
        }

        fun removeBid(id: Long?): Editor {
            // Removes every bid with a matching id; a null id removes the bids whose id is null.
            bids?.removeIf { it.id == id }
            return this
        }

        fun clearBids(): Editor {
            bids?.clear()
            return this
        }

        fun clear(): Editor {
            editWelleVia = null
            return this
        }

        /**
         * This locks the Editor instance, not the enclosing ClientWelleVia, so it does not
         * exclude setData.
         */
        @Synchronized
        fun apply() {
            // All writes below go through this one storage editor and are committed together by
            // its apply at the end.
            val writeEditor = storage.getEditor()
            val editWelleVia = editWelleVia
            if (editWelleVia != null) {
                if (!exist()) {
                    tender = WelleViaData()
                }
                // Copies into the existing tender object, so holders of that object see the new
                // values.
                tender?.copyFromTender(editWelleVia)

                editWelleVia.ordersData?.let {
                    orderDataRelay.onNext(it)
                }
            } else {
                // Clear path: the relay is reset to a default modification so subscribers do not
                // keep the old one, and every in-memory field is reset before storage is cleared.
                orderModificationRelay.accept(OrderModificationData())
                draft = null
                tender = null
                bids = arrayListOf()
                requestStatus = null
                highrateTaxi = null
                highrateData = null
                writeEditor.removeHighrateInfo()
            }
            // After clear() this writes a null tender and the newly emptied bids list.
            writeEditor.setTender(editWelleVia)
            writeEditor.setOrderBids(bids)
            writeEditor.apply()
        }
    }

    private fun getDraftDescription(): String? {
        checkAndCreateDraftIfNotExist()
        return draft?.description
    }

    private fun getDraftEntrance(): String? {
        checkAndCreateDraftIfNotExist()
        return draft?.entrance
    }

    companion object {
        /**
         * Used by the late-arrival check to turn lateArrivalPeriod minutes into milliseconds.
         */
        private const val ONE_MINUTE_IN_MS = 60000
    }

    /** getDriverData and getStage read as properties, the form their Kotlin callers use. */
    @get:JvmName("driverDataProperty")
    val driverData: DriverData? get() = getDriverData()
    @get:JvmName("stageProperty")
    val stage: String get() = getStage()
}
