/*
 * Gathers the debt dialog data (amount, banner, five texts and ride details) into one Parcelable.
 * Nested objects are written inline through their own writeToParcel, each after an int presence
 * flag, instead of through writeParcelable. createFromParcel reads them back through each nested
 * CREATOR in the same order. Moving a field on one side and not the other would shift and corrupt
 * every field after it.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class DebtDialogParams(
    val amount: Amount?,
    val bannerInfo: BannerInfo?,
    val reason: String?,
    val reasonDescription: String?,
    val payButtonText: String?,
    val toastChoosePaymentMethodText: String?,
    val paymentMethodText: String?,
    val rideDetails: RideDetails?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: 0 means null with nothing after it, 1 means the nested object's fields
        // follow at once.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        if (bannerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bannerInfo.writeToParcel(parcel, flags)
        }
        // These five strings keep a fixed order; writeString records null by itself, so they need
        // no flag.
        parcel.writeString(reason)
        parcel.writeString(reasonDescription)
        parcel.writeString(payButtonText)
        parcel.writeString(toastChoosePaymentMethodText)
        parcel.writeString(paymentMethodText)
        if (rideDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rideDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DebtDialogParams> {
        override fun createFromParcel(parcel: Parcel): DebtDialogParams {
            // Each parcel.run reads the flag first; if it is not 0, the nested CREATOR reads its
            // own fields from the current parcel position.
            return DebtDialogParams(
                parcel.run { if (readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else BannerInfo.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else RideDetails.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<DebtDialogParams?> = arrayOfNulls(size)
    }
}
