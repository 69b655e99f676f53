/*
 * Holds one ride wish with its checked state and light and dark icon URLs, and writes it to a
 * Parcel as two strings, a 0/1 flag, then two more strings. The creator reads in the same order
 * and passes every argument, so the icon defaults apply only when a wish is built directly.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import app.common.emptyString

data class Wish(
    val name: String,
    val text: String,
    val isChecked: Boolean,
    val iconUrl: String = String.emptyString(),
    val iconDarkUrl: String = String.emptyString()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(text)
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(iconUrl)
        dest.writeString(iconDarkUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wish> = WishCreator()
    }

    class WishCreator : Parcelable.Creator<Wish> {
        override fun createFromParcel(parcel: Parcel): Wish {
            return Wish(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Wish?> {
            return arrayOfNulls(size)
        }
    }
}
