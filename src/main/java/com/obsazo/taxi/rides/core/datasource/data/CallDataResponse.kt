package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of the makecall answer: the number to dial.
 */
@Serializable
data class CallDataResponse(
    @SerialName(value = "phone_number") val phoneNumber: String? = null
)
