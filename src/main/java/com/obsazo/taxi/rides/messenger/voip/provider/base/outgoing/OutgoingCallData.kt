/*
 * Outgoing call settings, serialized field by field into an Android Parcel and restored by the
 * parcel constructor in the same sequence. Nested user data is always written inline. Every
 * nullable field except voipCallSettings gets a leading int flag, 0 for null and 1 for present,
 * before its value. The feature-toggle map is written as its size followed by alternating keys and
 * values.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.RateData

data class OutgoingCallData(
    val callId: Long,
    val userToData: UserToData,
    val onboardingData: OnboardingData?,
    val pingIntervalSeconds: Long,
    val pingInitialDelaySeconds: Long?,
    val timeoutSeconds: Long,
    val callRateData: RateData?,
    val voipCallSettings: String?,
    val featuresToggles: Map<String, String>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        callId = parcel.readLong(),
        userToData = UserToData.CREATOR.createFromParcel(parcel),
        onboardingData = if (parcel.readInt() == 0) {
            null
        } else {
            OnboardingData.CREATOR.createFromParcel(parcel)
        },
        pingIntervalSeconds = parcel.readLong(),
        pingInitialDelaySeconds = if (parcel.readInt() == 0) {
            // A 0 flag means no long was written, so nothing more is read for this field.
            null
        } else {
            parcel.readLong()
        },
        timeoutSeconds = parcel.readLong(),
        callRateData = if (parcel.readInt() == 0) {
            null
        } else {
            RateData.CREATOR.createFromParcel(parcel)
        },
        voipCallSettings = parcel.readString(),
        featuresToggles = if (parcel.readInt() == 0) {
            null
        } else {
            val result = mutableMapOf<String, String>()
            val mapSize = parcel.readInt()
            repeat(mapSize) {
                // The key is read before the value on each pass, and a null string from the parcel
                // becomes empty.
                result[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
            }
            result
        }
    )

    /**
     * The write order must mirror the constructor's read order exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(callId)
        userToData.writeToParcel(parcel, flags)
        if (onboardingData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            onboardingData.writeToParcel(parcel, flags)
        }
        parcel.writeLong(pingIntervalSeconds)
        if (pingInitialDelaySeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This value is written only after the 1 flag; for a delay of 5 the parcel gets 1 then
            // 5.
            parcel.writeLong(pingInitialDelaySeconds)
        }
        parcel.writeLong(timeoutSeconds)
        if (callRateData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            callRateData.writeToParcel(parcel, flags)
        }
        // No flag is needed because writeString records null itself and readString returns it.
        parcel.writeString(voipCallSettings)
        if (featuresToggles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(featuresToggles.size)
            featuresToggles.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OutgoingCallData> {
        override fun createFromParcel(parcel: Parcel): OutgoingCallData {
            return OutgoingCallData(parcel)
        }

        override fun newArray(size: Int): Array<OutgoingCallData?> {
            return arrayOfNulls(size)
        }
    }
}
