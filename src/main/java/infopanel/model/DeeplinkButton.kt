/*
 * Holds a title, text and url for a deeplink button and passes them through an Android Parcel as
 * three strings, written and read in the same order; the companion also builds a sample instance.
 */
package infopanel.model

import android.os.Parcel
import android.os.Parcelable
import app.common.emptyString

data class DeeplinkButton(
    val title: String,
    val text: String,
    val url: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        text = parcel.readString()!!,
        url = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeeplinkButton> {
        override fun createFromParcel(parcel: Parcel): DeeplinkButton {
            return DeeplinkButton(parcel)
        }

        override fun newArray(size: Int): Array<DeeplinkButton?> {
            return arrayOfNulls(size)
        }

        /**
         * The getter runs on every access, so each read returns a new instance whose three fields
         * all come from String.emptyString().
         */
        val sample

            get() = DeeplinkButton(
                title = String.emptyString(),
                text = String.emptyString(),
                url = String.emptyString()
            )
    }
}
