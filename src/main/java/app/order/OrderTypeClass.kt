/*
 * Holds one selectable class entry (its id, texts, icon link and selected state) and parcels it
 * field by field so it can travel inside an OrderTypeClassesPanel.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class OrderTypeClass(
    val id: Int,
    val title: String,
    val description: String,
    val iconUrl: String,
    val selected: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.title)
        dest.writeString(this.description)
        dest.writeString(this.iconUrl)
        // selected goes out as 1 or 0 and comes back as true for any non-zero int.
        dest.writeInt(if (this.selected) 1 else 0)
    }

    class OrderTypeClassCreator : Parcelable.Creator<OrderTypeClass> {
        override fun createFromParcel(parcel: Parcel): OrderTypeClass {
            // Reads in the writer's order; the three strings are unwrapped with !!, so a null at
            // any of them throws.
            return OrderTypeClass(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OrderTypeClass?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<OrderTypeClass> = OrderTypeClass.OrderTypeClassCreator()
    }
}
