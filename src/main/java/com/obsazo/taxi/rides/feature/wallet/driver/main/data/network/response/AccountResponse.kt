/*
 * Decoded account reply holding a status, bank account data and a KYC rejection reason.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.network.response

import com.obsazo.taxi.rides.feature.wallet.driver.main.data.model.BankAccountData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
internal class AccountResponse(
    val status: String? = null,
    @SerialName("bank_account")
    val bankAccount: BankAccountData? = null,
    @SerialName("reason_kyc_reject")
    val reasonKycReject: String? = null
)
