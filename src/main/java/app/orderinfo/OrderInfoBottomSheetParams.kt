/*
 * Parcelable arguments for the order info sheet, carrying an order id, order details, either or
 * neither.
 */
package app.orderinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import rideinfo.OrderDetails

@Parcelize
data class OrderInfoBottomSheetParams(
    val orderId: Long? = null,
    val orderInfo: OrderDetails? = null
) : Parcelable
