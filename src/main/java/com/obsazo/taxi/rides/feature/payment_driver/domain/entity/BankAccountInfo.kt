/*
 * Carries two nullable strings, a masked id and a name, and flattens them into a Parcel.
 * writeToParcel writes maskedId then name, and createFromParcel reads them back in that order.
 * BankAccount calls both directly, so this layout is also part of BankAccount's parcel.
 */
package com.obsazo.taxi.rides.feature.payment_driver.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class BankAccountInfo(
    val maskedId: String?,//masked bank account identifier
    val name: String?//bank account name
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountInfo> = object : Parcelable.Creator<BankAccountInfo> {
            override fun createFromParcel(parcel: Parcel): BankAccountInfo {
                return BankAccountInfo(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BankAccountInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(maskedId)
        out.writeString(name)
    }

}
