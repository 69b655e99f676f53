/*
 * Incoming call data, flattened into an Android Parcel field by field and rebuilt by the parcel
 * constructor in exactly the same order. Caller data is written inline with no flag. Rate data and
 * the toggle map are each preceded by an int flag, 0 for absent and 1 for present. Changing the
 * sequence in only one of the two methods makes later fields read from the wrong place.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.base.incoming

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.RateData

data class IncomingCallData(
    val callId: Long,
    val melbevexLogin: String,
    val handshakeTimeout: Int,
    val callerData: CallerData,
    val rateData: RateData?,
    val featureToggles: Map<String, String>?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        callId = parcel.readLong(),
        melbevexLogin = parcel.readString()!!,
        handshakeTimeout = parcel.readInt(),
        callerData = CallerData.CREATOR.createFromParcel(parcel),
        rateData = if (parcel.readInt() == 0) null else RateData.CREATOR.createFromParcel(parcel),
        featureToggles =
            if (parcel.readInt() == 0) {
                null
            } else {
                val result = mutableMapOf<String, String>()
                val mapSize = parcel.readInt()
                for (i in 0 until mapSize) {
                    // Each entry is read as key then value, matching the write loop, and a null
                    // string read back becomes an empty string.
                    result[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
                }
                result
            },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(callId)
        parcel.writeString(melbevexLogin)
        parcel.writeInt(handshakeTimeout)
        callerData.writeToParcel(parcel, flags)
        if (rateData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rateData.writeToParcel(parcel, flags)
        }
        if (featureToggles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the entries so the reader knows how many pairs follow; for a
            // map of "a" to "1" the parcel gets 1, 1, "a", "1".
            parcel.writeInt(featureToggles.size)
            featureToggles.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IncomingCallData> {
        override fun createFromParcel(parcel: Parcel): IncomingCallData {
            return IncomingCallData(parcel)
        }

        override fun newArray(size: Int): Array<IncomingCallData?> {
            return arrayOfNulls(size)
        }
    }
}
