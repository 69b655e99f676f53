package ride

import android.net.Uri
import app.address.model.Address
import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor
import java.math.BigDecimal

/**
 * The order saved while the passenger leaves the form, as RideRepository.getDraftAndClear hands it back.
 */
data class OrderDraft(
    val id: Long?,
    val orderTypeId: String?,
    val entrance: String?,
    val entrancePrice: BigDecimal?,
    val departure: Address?,
    val destinations: List<Address>?,
    val message: String?,
    val paymentId: Int?,
    val minibus: Boolean,
    val childSeat: Boolean,
    val recipientPhone: String?,
    val outputIntervalSeconds: OrderDoorToDoor?,
    val selectWaitDeeplink: Uri?,
    val orderWishes: ArrayList<String>?,
    val classIds: List<Int>
)
