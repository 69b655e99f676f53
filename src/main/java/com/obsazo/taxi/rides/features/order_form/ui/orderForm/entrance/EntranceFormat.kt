/*
 * Lists the entrance input formats and parses a format from a string, falling back to DIGITS.
 * Parceling writes the constant's name and reads it back through valueOf.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm.entrance

import android.os.Parcel
import android.os.Parcelable

enum class EntranceFormat : Parcelable {
    DIGITS_LETTERS,
    DIGITS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    internal class ParcelCreator : Parcelable.Creator<EntranceFormat> {
        /**
         * A missing or unknown name throws here rather than falling back to a default.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<EntranceFormat>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EntranceFormat> = ParcelCreator()

        /**
         * Matching ignores case; null or any other text, such as "digits", yields DIGITS.
         */
        fun parse(variant: String?) = when {
            "digits-letters".equals(variant, true) -> DIGITS_LETTERS
            else -> DIGITS
        }
    }
}
