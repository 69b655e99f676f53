/*
 * Text option holding a hint and a current value, parcelled as three strings.
 */
package app.rides.options

import android.os.Parcel
import android.os.Parcelable

data class TextOptionItem(
    override val id: String,
    val hint: String,
    val value: String
) : OptionItem() {

    /**
     * Returning 0 reports that no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as id, hint, value, the order createFromParcel reads back; a null string read
        // throws at the !! assertion.
        dest.writeString(id)
        dest.writeString(hint)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<TextOptionItem> {
        override fun createFromParcel(parcel: Parcel): TextOptionItem {
            return TextOptionItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TextOptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
