/*
 * Holds a bank account's display details, with the JSON key masked_id read into maskedId and nulls
 * for missing keys.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BankAccountInfoData(
    @SerialName("masked_id")
    val maskedId: String? = null,

    val name: String? = null
)
