/*
 * Contract for the ride store used while ordering: it keeps the current order, its draft, bids,
 * tender stage and ride state, and it publishes changes through RxJava observables and relays.
 * Callers either read snapshots such as getOrdersData, bids and dialogBoxData, or subscribe to the
 * listen methods and relays to follow updates.
 */
package app.navigation.screens

import io.reactivex.rxjava3.subjects.PublishSubject
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.DialogBoxData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.HighrateTaxiData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SlotBehaviour
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.BehaviorRelay
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import ride.OrderDraft
import ride.RideState
import app.driver.model.AverageTaxiPrice
import app.driver.model.OrderResult

interface RideRepository {
    fun setDraft(order: OrdersData)
    fun getDraftAndClear(): OrderDraft

    /**
     * Suspends while the bid status is sent; the result type is left as Any for each
     * implementation to fill.
     */
    suspend fun sendBidStatus(bid: BidData, status: String, checkConnectionOnError: Boolean): Any

    fun setTenderStageWithDriver(stage: String, order: OrdersData?, driver: DriverData?)

    /**
     * Overloaded: this one takes the state encoded as a tender JSON string, and the next one takes
     * an already built RideState.
     */
    fun changeRideState(tenderJsonString: String)
    fun changeRideState(state: RideState)

    fun getOrderAndCreateIfNotExist(): OrdersData
    fun getOrdersData(): OrdersData

    fun removeBid(id: Long?)
    val bids: ArrayList<BidData>
    val dialogBoxData: DialogBoxData
    fun setOrderData(orderData: OrdersData)

    fun fillWelleVia(
        addOrder: OrderResult?,
        rush: Boolean,
        averageTaxiPrice: AverageTaxiPrice?,
        orderTypeId: String?,
        isAutoAcceptBid: Boolean,
        isDiscountActivated: Boolean
    )
    fun listenRideDoneStage(): Observable<String>
    fun listenPriceChange(): Observable<Long>
    fun listenBidsChange(): Observable<List<BidData>>
    fun listenRideState(): Observable<RideState>

    fun setSlotSearchBehaviour(slotBehaviour: SlotBehaviour?)
    fun getOrderId(): Long?
    fun clearTenderWithBids()
    /**
     * Both relays are BehaviorRelays, so a new subscriber first gets the latest value; relays
     * never emit errors or completion.
     */
    fun getOrderCompetitors(): BehaviorRelay<ArrayList<String>>
    fun getTenderDeleteIdRelay(): BehaviorRelay<Long>
    fun getHighrateTaxi(): HighrateTaxiData?
    fun isRush(): Boolean
    fun getSlotBehaviour(): SlotBehaviour?
    fun hasData(): Boolean

    /**
     * A PublishSubject delivers only items emitted after subscription, and with the out projection
     * callers can only receive values, typed as Any?.
     */
    fun getReactionSubject(): PublishSubject<out Any?>
    fun getNotificationId(): Int
    fun getStageRelay(): BehaviorRelay<WelleViaData>
}
