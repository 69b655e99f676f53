/*
 * Reports why a call ended: an optional fail reason, an optional cancel phase, and an optional
 * error code and description. It can be passed through a Parcel, with both enums stored by name.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallCancelPhase
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallFailReason

data class CallEndMetaData(
    val failReason: CallFailReason?,
    val cancelPhase: CallCancelPhase?,
    val errorCode: String?,
    val errorDescription: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each enum is written as an int flag, 0 for null or 1 followed by its name. The two error
     * strings follow in order, and createFromParcel must read them back in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (failReason == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(failReason.name)
        }
        if (cancelPhase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(cancelPhase.name)
        }
        out.writeString(errorCode)
        out.writeString(errorDescription)
    }

    companion object CREATOR : Parcelable.Creator<CallEndMetaData> {
        /**
         * Kotlin evaluates the arguments left to right, which keeps this read order. valueOf
         * throws if a stored name no longer matches any constant.
         */
        override fun createFromParcel(parcel: Parcel): CallEndMetaData {
            return CallEndMetaData(
                if (parcel.readInt() == 0) null else CallFailReason.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else CallCancelPhase.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CallEndMetaData?> {
            return arrayOfNulls(size)
        }
    }

}
