/*
 * Carries a named, described address with its source, optional location and optional new source
 * type, and moves it through a Parcel. writeToParcel and ParcelCreator.createFromParcel must keep
 * the same fields in the same order, so a change to one needs the same change to the other.
 */
package com.obsazo.taxi.rides.city.common.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.core.data.data.AddressSource
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location

data class Address(
    val name: String,
    val description: String,
    val source: AddressSource,
    val location: Location?,
    val newSourceType: AddressSourceType? = null,
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.description)
        parcel.writeParcelable(this.source, flags)
        // Location goes through Java serialization, so it must be Serializable; a null location
        // reads back as null.
        parcel.writeSerializable(this.location)
        // A 1 flag followed by the enum name, or a lone 0 when null, tells the reader whether a
        // name follows.
        newSourceType?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object {
        private val EMPTY = Address("", "", AddressSource.MANUAL, null)

        @JvmField
        val CREATOR: Parcelable.Creator<Address> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel) = Address(
            name = parcel.readString()!!,
            description = parcel.readString()!!,
            source = parcel.readParcelable(Address::class.java.classLoader)!!,
            location = parcel.readSerializable() as Location?,
            newSourceType = if (parcel.readInt() == 0) null else AddressSourceType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<Address>(size)
    }
}
