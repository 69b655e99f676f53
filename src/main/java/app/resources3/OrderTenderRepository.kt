/*
 * Turns actions from the tender (bidding) screen into calls on the ride gateway and the network
 * services. Most shared state, such as the order, its stage and slot behaviour, lives in
 * welleViaGateway: methods read it and write back new stages or drafts. Each request builds a map
 * of form parameters (v=2, phone, token and usually the order id) and runs through
 * networkCallExecutor.tryExecute. JSON replies are parsed into OrdersData. Stage changes are
 * observed through the gateway's stage relay.
 */
package app.resources3

import android.app.NotificationManager
import android.content.Context
import android.location.Location
import app.common.longOrZero
import app.coroutines.RequestExecutor
import app.driver.model.HttpResponse
import app.driverorder.convert.RideOrderService
import app.driverorder.convert.RidesRepository
import logging.Logger as Logger2
import app.navigation.screens.RideRepository
import io.reactivex.rxjava3.core.Observable
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrderTypeData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.SlotBehaviour
import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject

internal class OrderTenderRepository(
    private val welleViaGateway: RideRepository,
    private val orderTypeRepository: OrderTypeRepository,
    private val user: UserProfileStore,
    private val clientRepository: RideOrderService,
    private val networkCallExecutor: RequestExecutor,
    private val context: Context,
    private val commonRepository: RidesRepository
) : RideOrderActions {
    // Emits the current search behaviour whenever the tender reaches the forwarding timeout stage.
    override val nextCommand: Observable<String>
        get() = welleViaGateway.getStageRelay().filter { it.stage == "forwardingtimeout" }
            .map { behaviourLabel() }

    /**
     * The check runs at each relay emission, so the label follows the slot behaviour at that
     * moment; after restartSearching clears it, the classic label is emitted.
     */
    private fun behaviourLabel() = when {
        welleViaGateway.getSlotBehaviour() != null -> SLOT_BEHAVIOR
        else -> DEFAULT_BEHAVIOR
    }

    /**
     * Read once at construction, so later changes to the gateway's orders data are not seen here.
     */
    private val currencySymbol: String? = welleViaGateway.getOrdersData()?.currencyCode

    private val stageRelay = welleViaGateway.getStageRelay()

    override val dialogBoxData
        get() = welleViaGateway.dialogBoxData

    override val slotBehaviour: SlotBehaviour?
        get() = welleViaGateway.getSlotBehaviour()

    override fun dismissNotification(notificationType: Int) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification id comes from the gateway, not from notificationType.
        notificationManager.cancel(welleViaGateway.getNotificationId())
    }

    override suspend fun placeBid(
        orderId: Long?,
        price: String?
    ): OrdersData? = networkCallExecutor.tryExecute {
        clientRepository.getPriceText(orderId, price)
    }?.let {
        try {
            // Takes only the first element of the "items" array. A missing key, an empty array or
            // malformed JSON throws, is logged, and yields null. A null result from tryExecute
            // also yields null.
            OrdersData(JSONObject(it).getJSONArray("items").getJSONObject(0))
        } catch (e: Exception) {
            Logger2.d(e)
            null
        }
    }

    override suspend fun <T> executeOnSuccess(onSuccess: () -> Unit): T? {
        // filterValues drops blank entries, so a null phone becomes "" and is left out. An order
        // id that longOrZero turns into 0 is still sent as "0".
        val params = mapOf(
            "v" to "2",
            "phone" to user.phone.orEmpty(),
            "token" to user.getAuthToken(),
            "order_id" to welleViaGateway.getOrderId().longOrZero().toString(),
        ).filterValues { it.isNotBlank() }
        networkCallExecutor.tryExecute {
            clientRepository.rateOrder(params, true)
        }
        // The result of rateOrder is not checked before onSuccess runs, and the method always
        // returns null.
        onSuccess?.invoke()
        return null
    }

    override fun stopSearching() {
        // The order is read before the tender is cleared, so it can be saved as a draft
        // afterwards.
        val ordersData = welleViaGateway.getOrdersData()
        welleViaGateway.clearTenderWithBids()
        if (ordersData != null) {
            welleViaGateway.setDraft(ordersData)
        }
    }

    override fun restartSearching() {
        welleViaGateway.setSlotSearchBehaviour(null)
    }

    override suspend fun repeatOrder(price: BigDecimal?) {
        networkCallExecutor.tryExecute {
            val response = clientRepository.repeatOrder(
                mapOf(
                    "v" to "2",
                    "phone" to user.phone.orEmpty(),
                    "token" to user.getAuthToken(),
                    "order_id" to welleViaGateway.getOrderId().longOrZero().toString(),
                    "price" to (price?.toPlainString() ?: "")
                ).filterValues { it.isNotBlank() },
                true
            )
            applyForwarding(response)
        }
    }

    // Moves the tender to the "forwarding" stage using the order returned by the server.
    private fun applyForwarding(response: HttpResponse) {
        try {
            val data = OrdersData(JSONObject(response.body))
            // The reply is parsed fresh, so the rush flag is copied over from the gateway.
            data.isRush = welleViaGateway.isRush()
            welleViaGateway.setTenderStageWithDriver("forwarding", data, null)
        } catch (e: JSONException) {
            Logger2.d(e)
        }
    }

    override fun findOrderType(orderTypeId: String): OrderTypeData? {
        // Returns the first saved type whose id matches, or null if none does.
        return orderTypeRepository.getSavedOrderTypes().firstOrNull {
            it.id == orderTypeId
        }
    }

    override suspend fun sendEmoji(emojiId: Int, orderId: Long?) {
        networkCallExecutor.tryExecute {
            commonRepository.sendReaction(emojiId, orderId)
        }
    }

    override suspend fun sendLocation(location: Location) =
        networkCallExecutor.tryExecute {
            // These parameters are not blank-filtered, so an empty phone is sent as "". orEmpty
            // turns a null result into an empty value.
            clientRepository.getFreeDrivers(
                mapOf(
                    "v" to "2",
                    "phone" to user.phone.orEmpty(),
                    "token" to user.getAuthToken(),
                    "source" to "radar",
                    "latitude" to location.latitude.toString(),
                    "longitude" to location.longitude.toString()
                )
            )
        }.orEmpty()

    private companion object {
        const val SLOT_BEHAVIOR = "slotBehaviour"
        const val DEFAULT_BEHAVIOR = "classicBehaviour"
    }

}
