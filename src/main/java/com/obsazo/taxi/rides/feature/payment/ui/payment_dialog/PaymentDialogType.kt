package com.obsazo.taxi.rides.feature.payment.ui.payment_dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The kind of payment dialog the screen params open; Common is the plain price dialog, the one
 * the params default to.
 */
sealed class PaymentDialogType : Parcelable {
    @Parcelize
    data object Common : PaymentDialogType()
}
