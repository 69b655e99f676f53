/*
 * Holds extra order settings, a recipient phone and a door-to-door option, read from JSON keys
 * "recipient_phone" and "door_to_door"; either may be null.
 */
package com.obsazo.taxi.rides.data

import com.google.gson.annotations.SerializedName as JsonKey
import com.obsazo.taxi.rides.core.data.data.OrderDoorToDoor
import java.io.Serializable

data class OrderOptions(
    @field:JsonKey("recipient_phone")
    val recipientPhoneText: String?,

    @field:JsonKey("door_to_door")
    val orderDoorToDoor: OrderDoorToDoor?
) : Serializable {

    companion object {
        /**
         * Fixed so Java serialization keeps accepting streams written with this same value.
         */
        private const val serialVersionUID = 5012485950451067489L
    }
}
