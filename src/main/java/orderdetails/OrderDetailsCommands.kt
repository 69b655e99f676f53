package orderdetails

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import rideinfo.InfoItem
import rideinfo.OrderDetails

/** The order details could not be loaded: a snackbar for duration (a Snackbar length), with messageRes or the default text. */
class ShowErrorCommand(val duration: Int?, val messageRes: Int? = null) : ViewCommand

/** Shows the order info rows. */
class ShowOrderItemsCommand(val items: List<InfoItem>) : ViewCommand

/** Shows the order info rows in the details sheet. */
class ShowOrderItemsDetailsCommand(val items: List<InfoItem>) : ViewCommand

/** Shows the receipt of the loaded order details, if any. */
class ShowReceiptCommand(val orderDetails: OrderDetails?) : ViewCommand

/** Opens the receipt's URL (empty when the order has none). */
class OpenReceiptUrlCommand(val url: String) : ViewCommand
