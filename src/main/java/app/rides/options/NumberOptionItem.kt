/*
 * Option with a title, an integer value and min and max bounds, parcelled field by field in a
 * fixed order.
 */
package app.rides.options

import android.os.Parcel
import android.os.Parcelable

data class NumberOptionItem(
    override val id: String,
    val title: String,
    val min: Int,
    val max: Int,
    val value: Int
) : OptionItem() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeToParcel and createFromParcel share the order id, title, min, max, value; changing
        // one without the other swaps the ints.
        dest.writeString(id)
        dest.writeString(title)
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeInt(value)
    }

    companion object CREATOR : Parcelable.Creator<NumberOptionItem> {
        override fun createFromParcel(parcel: Parcel): NumberOptionItem {
            return NumberOptionItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NumberOptionItem?> {
            return arrayOfNulls(size)
        }
    }
}
