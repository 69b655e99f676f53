/*
 * A card summary of type, expiry, last four digits and status that is written to and rebuilt from
 * a Parcel in one fixed field order.
 */
package com.obsazo.taxi.rides.city.common.domain.entity

import android.os.Parcel
import android.os.Parcelable
import card.CardStatus
import app.common.empty

data class CardInfo(
    val cardType: String,
    val expDate: String,
    val last4: String,
    val status: CardStatus,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardType)
        parcel.writeString(expDate)
        parcel.writeString(last4)
        // Status travels as its constant name; valueOf in createFromParcel throws if that name
        // matches no CardStatus constant.
        parcel.writeString(status.name)
    }

    companion object {
        private val EMPTY = CardInfo(String.empty(), String.empty(), String.empty(), CardStatus.INVALID)

        @JvmField
        val CREATOR: Parcelable.Creator<CardInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CardInfo> {
        /**
         * Reads in write order; a null string fails on !!.
         */
        override fun createFromParcel(parcel: Parcel) = CardInfo(
            cardType = parcel.readString()!!,
            expDate = parcel.readString()!!,
            last4 = parcel.readString()!!,
            status = CardStatus.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<CardInfo>(size)
    }
}
