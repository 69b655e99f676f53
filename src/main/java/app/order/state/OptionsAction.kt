/*
 * Order action bundling a comment, an untyped options list, recipient phone text and an optional
 * OrderDoorToDoor.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor

data class OptionsAction(
    val comment: String,
    val options: List<*>,
    val recipientPhoneText: String,
    val orderDoorToDoor: OrderDoorToDoor?
) : OrderAction()
