/*
 * Maps door-to-door JSON keys onto text fields through Gson's SerializedName, imported under the
 * alias JsonFieldName.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All four properties are nullable and have no defaults, so callers must handle null for each.
 */
data class DoorToDoorData(
    @field:JsonFieldName("description_placeholder")
    val descriptionPlaceholder: String?,
    @field:JsonFieldName("door_to_door_flag_text")
    val doorToDoorCheckboxText: String?,
    @field:JsonFieldName("sender_specifying_address_placeholder")
    val senderAddressPlaceholder: String?,
    @field:JsonFieldName("recipient_specifying_address_placeholder")
    val recipientAddressPlaceholder: String?
)
