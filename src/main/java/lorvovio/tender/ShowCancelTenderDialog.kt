/*
 * Tender event carrying the client name and an optional order id.
 */
package lorvovio.tender

data class ShowCancelTenderDialog(
    val orderId: Long?,
    val client: String
) : TenderEvent
