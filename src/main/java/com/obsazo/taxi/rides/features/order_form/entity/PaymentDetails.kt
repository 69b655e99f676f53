/*
 * Moves a nullable title and an optional debt amount through an Android Parcel, with writeToParcel
 * and CREATOR agreeing on one field order.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class PaymentDetails(
        val title: String?,
        val amount: DebtAmount?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = object : Parcelable.Creator<PaymentDetails> {
            override fun createFromParcel(input: Parcel): PaymentDetails {
                return PaymentDetails(
                        title = input.readString(),
                        amount = if (input.readInt() == 0) null
                        else DebtAmount.CREATOR.createFromParcel(input)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PaymentDetails?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        with(output) {
            writeString(title)
            // A marker int records whether an amount follows. 0 means null and nothing more is
            // written; 1 means the amount's own fields come next, which tells createFromParcel
            // whether to read them.
            if (amount == null) writeInt(0)
            else {
                writeInt(1)
                amount.writeToParcel(output, flags)
            }
        }
    }
}
