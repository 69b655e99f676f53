/*
 * String constants for payment methods, which PaymentInfoData matches ignoring case.
 */
package com.obsazo.taxi.rides.core.data.data

class PaymentType {
    companion object {
        const val CARD = "card"
        const val CASH = "cash"
        const val ONLINE_BANK = "online_bank"
    }
}
