/*
 * Holds order options mapped by Gson: two flags plus nested recipient-phone and door-to-door data.
 * Every field is nullable, so a missing key simply stays null.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class OrderOptionData(
    @JsonFieldName("minibus")
    val minibus: Boolean?,
    @JsonFieldName("childseat")
    val childseat: Boolean?,
    @JsonFieldName("recipient_phone")
    val recipientPhone: RecipientPhoneData?,
    @JsonFieldName("door_to_door")
    val doorToDoor: DoorToDoorData?,
)
