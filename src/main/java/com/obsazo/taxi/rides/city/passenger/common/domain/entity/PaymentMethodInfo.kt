/*
 * Describes one payment method for display and converts it to and from a Parcel. The writer and
 * ParcelCreator use the same strict field order: title, type name, image URL, then card info.
 */
package com.obsazo.taxi.rides.city.passenger.common.domain.entity

import android.os.Parcel
import android.os.Parcelable

import com.obsazo.taxi.rides.city.common.domain.entity.CardInfo

import app.driver.model.PaymentMethod as PaymentType

data class PaymentMethodInfo(
    val title: String,
    val type: PaymentType,
    val imgUrl: String?,
    val cardInfo: CardInfo? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The type is stored as its enum name and rebuilt with enumValueOf, which throws if no
        // PaymentType constant has that name.
        dest.writeString(type.name)
        dest.writeString(imgUrl)
        dest.writeParcelable(cardInfo, flags)
    }

    class ParcelCreator : Parcelable.Creator<PaymentMethodInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodInfo {
            val title = parcel.readString()!!
            val type = enumValueOf<PaymentType>(parcel.readString()!!)
            // imgUrl may be null, and writeString and readString carry a null through unchanged.
            val imgUrl = parcel.readString()
            val cardInfo = parcel.readParcelable<CardInfo?>(PaymentMethodInfo::class.java.classLoader)
            return PaymentMethodInfo(
                title = title,
                type = type,
                imgUrl = imgUrl,
                cardInfo = cardInfo
            )
        }

        override fun newArray(size: Int): Array<PaymentMethodInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private val EMPTY = PaymentMethodInfo(
            title = "",
            type = PaymentType.CASH,
            imgUrl = null
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodInfo> = ParcelCreator()
    }
}
