/*
 * Declares the ride-order operations the search screen relies on: dismissing notifications,
 * bidding, stopping or restarting the search, repeating the order, sending emoji or location, plus
 * a stream of next commands, on top of SuccessActionRunner.
 */
package app.resources3

import android.location.Location
import io.reactivex.rxjava3.core.Observable
import com.obsazo.taxi.rides.core.data.data.DialogBoxData
import com.obsazo.taxi.rides.core.data.data.OrderTypeData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SlotBehaviour
import java.math.BigDecimal

interface RideOrderActions : SuccessActionRunner {
    fun dismissNotification(notificationId: Int)

    /**
     * Suspends until the bid completes; both arguments and the result may be null.
     */
    suspend fun placeBid(orderId: Long?, price: String?): OrdersData?

    fun stopSearching()

    fun restartSearching()

    /**
     * The price defaults to null, so callers can repeat without giving one.
     */
    suspend fun repeatOrder(price: BigDecimal? = null)

    fun findOrderType(orderTypeId: String): OrderTypeData?

    val dialogBoxData: DialogBoxData?

    val slotBehaviour: SlotBehaviour?

    suspend fun sendEmoji(emojiId: Int, tenderId: Long?)

    suspend fun sendLocation(location: Location): List<String>

    /**
     * Emits plain strings, one per next command.
     */
    val nextCommand: Observable<String>

}
