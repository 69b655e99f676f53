/*
 * Holds a text with an optional title, read from JSON and sent across Parcels; writeToParcel and
 * CREATOR both use the order text, then title.
 */
package com.obsazo.taxi.rides.data.balance

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.os.Parcel
import android.os.Parcelable

data class TextData(
    @JsonFieldName("text")
    val text: String,
    @JsonFieldName("title")
    val title: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(text)
            writeString(title)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextData> = object : Parcelable.Creator<TextData> {
            override fun createFromParcel(source: Parcel): TextData {
                return with(source) {
                    // text was written from a non-null property, so the assertion holds for
                    // Parcels made by writeToParcel; title stays nullable.
                    val text = readString()!!
                    val title = readString()
                    TextData(text, title)
                }
            }

            override fun newArray(size: Int): Array<TextData?> = arrayOfNulls(size)
        }
    }
}
