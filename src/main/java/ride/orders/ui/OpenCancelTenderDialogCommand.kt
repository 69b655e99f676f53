/*
 * Holds an order id and client string as a ViewCommand, with hand-written equals, hashCode and
 * toString, so two commands with the same id and client compare equal and hash alike.
 */
package ride.orders.ui

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

class OpenCancelTenderDialogCommand(
    val orderId: Long,
    val client: String
) : ViewCommand {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenCancelTenderDialogCommand) return false
        if (orderId != other.orderId) return false
        if (client != other.client) return false
        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        // Uses the usual multiply-by-31 step over the same two fields that equals compares.
        result = 31 * result + client.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenCancelTenderDialogCommand(orderId=$orderId, client=$client)"
    }
}
