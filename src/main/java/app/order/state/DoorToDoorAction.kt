/*
 * Form action with recipient phone text and optional door-to-door order data.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor

data class DoorToDoorAction(val recipientPhoneText: String, val orderDoorToDoor: OrderDoorToDoor?) : FormAction()
