package com.obsazo.taxi.rides.feature.photo_check.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The main button of the photo check screen (PhotoControlData.ButtonData with its values set).
 */
data class Button(
    val text: String,
    val action: String,
    val type: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written inline by ScreenParams; createFromParcel reads the fields back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.text)
        out.writeString(this.action)
        out.writeInt(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Button> =
            object : Parcelable.Creator<Button> {
                override fun createFromParcel(source: Parcel): Button {
                    return Button(
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Button?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
