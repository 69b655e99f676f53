/*
 * Carries a currency's code, symbol and multiplier, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle the fields in
 * the same order. The nullable multiplier is written as a presence flag followed by the value.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.os.Parcel
import android.os.Parcelable

data class CurrencyInfo(
    @JsonFieldName("code") val code: String?,
    @JsonFieldName("symbol") val symbol: String?,
    @JsonFieldName("multiplier") val multiplier: Int?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(symbol)
        // A single 0 marks a missing multiplier; otherwise 1 is followed by the value
        if (multiplier == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(multiplier)
        }
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<CurrencyInfo> {
        override fun createFromParcel(parcel: Parcel): CurrencyInfo {
            // The named arguments are evaluated in the order they are written, matching the write
            // order: code, symbol, flag, then value. For example, multiplier 100 is written as 1
            // then 100, and null is written as 0 alone.
            return CurrencyInfo(
                code = parcel.readString(),
                symbol = parcel.readString(),
                multiplier = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CurrencyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
