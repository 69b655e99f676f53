/*
 * Option carrying an on/off value with a name, title and light and dark icon URLs, written to and
 * restored from a Parcel field by field.
 */
package app.rides.options

import android.os.Parcel
import android.os.Parcelable

data class BooleanOptionItem(
    override val id: String,
    val name: String,
    val title: String,
    val value: Boolean,
    val iconUrl: String,
    val iconDarkUrl: String
) : OptionItem() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(title)
        // The flag travels as an int, 1 for true and 0 for false, and createFromParcel reads any
        // nonzero int as true.
        dest.writeInt(if (value) 1 else 0)
        dest.writeString(iconUrl)
        dest.writeString(iconDarkUrl)
    }

    companion object CREATOR : Parcelable.Creator<BooleanOptionItem> {
        override fun createFromParcel(parcel: Parcel): BooleanOptionItem {
            // Reads must follow writeToParcel's exact order; a null string in the parcel throws at
            // the !! assertion.
            return BooleanOptionItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BooleanOptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
