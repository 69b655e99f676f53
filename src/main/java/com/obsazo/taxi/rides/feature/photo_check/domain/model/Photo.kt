package com.obsazo.taxi.rides.feature.photo_check.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One example image of the photo check screen (PhotoControlData.PhotoData with its values set).
 */
data class Photo(
    val url: String,
    val text: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written inline by ScreenParams; createFromParcel reads the fields back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.url)
        out.writeString(this.text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> =
            object : Parcelable.Creator<Photo> {
                override fun createFromParcel(source: Parcel): Photo {
                    return Photo(
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Photo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
