package app.navigation.screens

import io.reactivex.rxjava3.subjects.PublishSubject as b_2
import com.obsazo.taxi.rides.core.data.data.BidData
import com.obsazo.taxi.rides.core.data.data.DialogBoxData
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.HighrateTaxiData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SlotBehaviour
import io.reactivex.rxjava3.core.Observable as n_2
import com.jakewharton.rxrelay3.BehaviorRelay as ProfileValueSubject
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import ride.OrderDraft
import ride.RideState
import app.driver.model.AverageTaxiPrice
import app.driver.model.OrderResult

/**
 * Holds the ride being ordered: draft, tender stage, bids and ride state.
 */
interface RideRepository {
    fun setDraft(order: OrdersData)
    /**
     * Per its name, this returns the draft and clears it. Read it once per flow.
     */
    fun getDraftAndClear(): OrderDraft

    suspend fun sendBidStatus(bid: BidData, status: String, checkConnectionOnError: Boolean): Any

    fun setTenderStageWithDriver(stage: String, order: OrdersData?, driver: DriverData?)

    /**
     * There are two overloads: one takes the tender as a JSON string, the other a ready RideState.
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
    /**
     * The listen* methods expose streams of the done stage, price, bid list and ride state.
     */
    fun listenRideDoneStage(): n_2<String>
    fun listenPriceChange(): n_2<Long>
    fun listenBidsChange(): n_2<List<BidData>>
    fun listenRideState(): n_2<RideState>

    fun setSlotSearchBehaviour(slotBehaviour: SlotBehaviour?)
    fun getOrderId(): Long?
    fun clearTenderWithBids()
    fun getOrderCompetitors(): ProfileValueSubject<ArrayList<String>>
    fun getTenderDeleteIdRelay(): ProfileValueSubject<Long>
    fun getHighrateTaxi(): HighrateTaxiData?
    fun isRush(): Boolean
    fun getSlotBehaviour(): SlotBehaviour?
    fun hasData(): Boolean

    fun getReactionSubject(): b_2<out Any?>
    fun getNotificationId(): Int
    fun getStageRelay(): ProfileValueSubject<WelleViaData>
}
