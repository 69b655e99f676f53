/*
 * Describes one bank account from a response, nesting its masked details, and any missing key
 * decodes as null.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BankAccountData(
    @SerialName("default")
    val default: Boolean? = null,

    val status: String? = null,

    val info: BankAccountInfoData? = null,

    val type: String? = null,

    val uuid: String? = null
)
