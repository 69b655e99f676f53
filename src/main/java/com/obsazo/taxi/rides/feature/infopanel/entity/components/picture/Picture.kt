/*
 * Holds an optional media kind and optional data for a picture, with custom serializers for each
 * field and hand-written Android parceling. The writer and the creator must keep the same field
 * order: a 0/1 int, then the kind's enum name when the flag is 1, then the data parcelable.
 */
package com.obsazo.taxi.rides.feature.infopanel.entity.components.picture

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import media.MediaKind
import infopanel.serialization.PictureDataSerializer
import infopanel.serialization.PictureTypeSerializer

@Serializable
data class Picture(
    @Serializable(PictureTypeSerializer::class)
    val type: MediaKind? = null,
    @Serializable(PictureDataSerializer::class)
    val data: Data? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the type name follows
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        // Data goes last, so the creator reads it only after the flag and any name.
        dest.writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Picture> = Creator()
    }

    class Creator : Parcelable.Creator<Picture> {
        override fun createFromParcel(parcel: Parcel): Picture {
            // A flag of 0 gives a null type; otherwise the stored name must match a MediaKind
            // constant, or enumValueOf throws.
            return Picture(
                if (parcel.readInt() == 0) null else enumValueOf<MediaKind>(parcel.readString()!!),
                parcel.readParcelable(Picture::class.java.classLoader)
            )
        }

        /**
         * Every slot starts null, as Parcel expects when it fills typed arrays.
         */
        override fun newArray(size: Int): Array<Picture?> {
            return arrayOfNulls(size)
        }
    }
}
