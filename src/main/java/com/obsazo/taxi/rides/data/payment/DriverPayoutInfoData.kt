/*
 * Holds a driver's payout summary with field names mapped by Gson annotations: the current
 * balance, an optional pending balance with its link, and optional text and an action button.
 */
package com.obsazo.taxi.rides.data.payment

import com.google.gson.annotations.SerializedName as JsonKey
import java.math.BigDecimal

class DriverPayoutInfoData(
    val balance: Balance,
    val pendingBalance: PendingBalance?,
    val pendingBalanceUrl: String?,
    val text: String?,
    val button: Button?
) {

    /**
     * The JSON key is "currency" while the field is currencyCode, so the field can be renamed
     * without changing the mapping.
     */
    class Balance(
        @field:JsonKey("currency") val currencyCode: String,
        val value: BigDecimal
    )

    class PendingBalance(
        @field:JsonKey("currency") val currencyCode: String,
        val value: BigDecimal
    )

    class Button(
        val text: String,
        val action: String?,
        val url: String?
    ) {
        /**
         * True only on an exact, case-sensitive match with ACTION_PAYOUTS; a null action gives
         * false.
         */
        fun openPayoutsOnClick(): Boolean = action == ACTION_PAYOUTS

        companion object {
            const val ACTION_PAYOUTS = "driverPayouts"
        }
    }

}
