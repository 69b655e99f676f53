/*
 * Carries a bank account's default flag, status, optional info, type and uuid so they can pass
 * between Android components as a Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so any change to one side must be
 * mirrored on the other. Enums travel as their constant names. The nullable info travels behind a
 * 1 or 0 presence flag and is written and read by BankAccountInfo itself.
 */
package com.obsazo.taxi.rides.feature.payment_driver.domain.entity

import android.os.Parcel
import android.os.Parcelable
import bankaccount.BankAccountStatus
import bankaccount.BankAccountType

data class BankAccount(
    val default: Boolean,//whether this bank account is the default one
    val status: BankAccountStatus,//bank account status
    val info: BankAccountInfo?,//bank account info
    val type: BankAccountType,//bank account type
    val uuid: String//bank account identifier
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccount> = object : Parcelable.Creator<BankAccount> {

            override fun createFromParcel(parcel: Parcel): BankAccount {
                // A null string fails at the !!, and a name that matches no enum constant makes
                // valueOf throw.
                return BankAccount(
                    parcel.readInt() != 0,
                    BankAccountStatus.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else BankAccountInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    BankAccountType.valueOf(parcel.readString()!!),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BankAccount?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (default) 1 else 0)
        out.writeString(status.name)
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info.writeToParcel(out, flags)
        }
        out.writeString(type.name)
        out.writeString(uuid)
    }

}
