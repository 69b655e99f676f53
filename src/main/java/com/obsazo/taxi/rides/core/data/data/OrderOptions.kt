/*
 * Holds Java-serializable order options that pair a recipient phone given as plain text with the
 * door-to-door address data, both mapped by Gson from JSON.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

data class OrderOptions(

    @JsonFieldName("recipient_phone")
    val recipientPhoneText: String?,

    @JsonFieldName("door_to_door")
    val orderDoorToDoor: OrderDoorToDoor?,
): Serializable {

    companion object {
        private const val serialVersionUID = 5012485950451067489L
    }

}
