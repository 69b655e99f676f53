/*
 * Carries a ride's title, creation date, route addresses and payment lines through an Android
 * Parcel, and a nullable field that is null stays null on the way back. writeToParcel and CREATOR
 * share one field order, and payment lines are delegated to PaymentDetails.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class RideDetails(
        val title: String?,
        val createdAt: Date?,
        val routeAddresses: List<String>?,
        val paymentDetails: List<PaymentDetails>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RideDetails> = object : Parcelable.Creator<RideDetails> {
            override fun createFromParcel(input: Parcel): RideDetails {
                return RideDetails(
                        title = input.readString(),
                        createdAt = input.readSerializable() as Date?,
                        routeAddresses = input.createStringArrayList(),
                        paymentDetails = if (input.readInt() == 0) null
                        else List(input.readInt()) {
                            PaymentDetails.CREATOR.createFromParcel(input)
                        }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<RideDetails?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        with(output) {
            writeString(title)
            // The Date goes through Java serialization, and the address list uses the Parcel's
            // string list methods, which encode a null list themselves.
            writeSerializable(createdAt)
            writeStringList(routeAddresses)
            // A null payment list needs an explicit 0 marker; a 1 is followed by the size and then
            // each entry.
            if (paymentDetails == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(paymentDetails.size)
                paymentDetails.forEach { it.writeToParcel(output, flags) }
            }
        }
    }
}
