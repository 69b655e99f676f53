/*
 * Immutable email settings (title, message, address) that can be serialized with
 * kotlinx.serialization and also passed through an Android Parcel.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class EmailConfigData(
    val title: String? = null,
    val message: String? = null,
    val address: String? = null,
) : Parcelable {

    /**
     * Writes the fields in the order title, message, address; createFromParcel reads them back in
     * that same order, so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(address)
    }

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmailConfigData> = object : Parcelable.Creator<EmailConfigData> {
            override fun createFromParcel(parcel: Parcel): EmailConfigData {
                return EmailConfigData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EmailConfigData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
