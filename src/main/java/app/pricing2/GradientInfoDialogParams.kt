/*
 * Dialog title, text and title color, made Parcelable: writeToParcel writes the two strings and
 * then the int, and CREATOR reads them back in that same order.
 */
package app.pricing2

import android.os.Parcel
import android.os.Parcelable

data class GradientInfoDialogParams(
    val title: String,
    val text: String,
    val titleColor: Int
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GradientInfoDialogParams> = object : Parcelable.Creator<GradientInfoDialogParams> {

            // Reads must follow the write order exactly; the !! relies on the strings having been
            // written from the non-null title and text.
            override fun createFromParcel(parcel: Parcel) = GradientInfoDialogParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<GradientInfoDialogParams?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeInt(titleColor)
    }
}
