/*
 * Carries a record of optional strings and an optional numeric id, which kotlinx.serialization can
 * serialize and Android components can pass as a Parcelable. writeToParcel and
 * Creator.createFromParcel must stay in lockstep: both walk the fields in declaration order, and a
 * presence flag comes before the id.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Fields(
    val display_name: String? = null,
    val email: String? = null,
    val id: Long? = null,
    val info: String? = null,
    val mode: String? = null,
    val phone: String? = null,
    val city: String? = null,
    val city_id: String? = null,
    val url_id: String? = null
) : Parcelable {

    class Creator : Parcelable.Creator<Fields> {
        /**
         * Reads the values in exactly the order writeToParcel wrote them, and the int flag decides
         * whether a long follows, so a flag of 0 yields a null id.
         */
        override fun createFromParcel(parcel: Parcel) = Fields(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Fields?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(display_name)
        parcel.writeString(email)
        // A leading 0/1 flag marks whether the nullable id follows
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(info)
        parcel.writeString(mode)
        parcel.writeString(phone)
        parcel.writeString(city)
        parcel.writeString(city_id)
        parcel.writeString(url_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fields> = Creator()
    }
}
