/*
 * Pairs a photo url with its text and parcels them as two strings, url first; the constructor that
 * CREATOR calls reads them in that order and throws if either string is null, because of !!.
 */
package infopanel.model

import android.os.Parcel
import android.os.Parcelable

data class Photo(
    val url: String,
    val text: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        url = parcel.readString()!!,
        text = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo = Photo(parcel)
        override fun newArray(size: Int): Array<Photo?> = arrayOfNulls(size)
    }
}
