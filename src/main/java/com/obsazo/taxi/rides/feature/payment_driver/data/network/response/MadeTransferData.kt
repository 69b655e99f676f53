/*
 * Transfer outcome pairing balance and transfer; each part is null when the payload omits it.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class MadeTransferData(
    val balance: BalanceInfoData? = null,
    val transfer: TransferData? = null,
)
