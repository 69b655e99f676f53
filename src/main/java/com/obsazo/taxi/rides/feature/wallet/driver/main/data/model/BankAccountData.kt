/*
 * Serializable bank account record; all three string fields are required when decoding.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.model

import kotlinx.serialization.Serializable

@Serializable
class BankAccountData(
    val uuid: String,
    val status: String,
    val type: String,
)
