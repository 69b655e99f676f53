/*
 * Form action with a recipient phone, a comment and optional door-to-door order data.
 */
package app.order.state

import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor

data class DoorToDoorActionV2(val recipientPhone: String, val orderDoorToDoor: OrderDoorToDoor?, val comment: String) : FormAction()
