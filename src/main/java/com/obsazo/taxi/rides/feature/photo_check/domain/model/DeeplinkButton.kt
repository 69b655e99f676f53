/*
 * DeeplinkButton is a Parcelable value of three strings: a title, a text and a url. writeToParcel
 * and its CREATOR handle the strings in the same fixed order, so the two must change together.
 * createSample builds a placeholder instance.
 */
package com.obsazo.taxi.rides.feature.photo_check.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.common.empty

data class DeeplinkButton(
    val title: String,
    val text: String,
    val url: String
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is written as a separate string in the order title, text, url. createFromParcel
     * reads them back positionally, so reordering here alone would swap the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.text)
        out.writeString(this.url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkButton> =
            object : Parcelable.Creator<DeeplinkButton> {
                // Each `!!` throws if the parcel holds a null string at that position. Parcels
                // produced by writeToParcel above never do, because all three fields are non-null.
                override fun createFromParcel(source: Parcel): DeeplinkButton {
                    return DeeplinkButton(
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<DeeplinkButton?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Fills every field with the string from app.common's empty helper, so callers get a
         * non-null button without real content.
         */
        fun createSample(): DeeplinkButton {
            return DeeplinkButton(
                String.empty(),
                String.empty(),
                String.empty(),
            )
        }
    }
}
