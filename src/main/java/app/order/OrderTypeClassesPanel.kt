/*
 * Groups a titled list of OrderTypeClass entries with a required flag. It parcels the header
 * fields and then a count-prefixed list, and the creator reads back exactly as many entries as the
 * stored count.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable

data class OrderTypeClassesPanel(
    val title: String,
    val description: String,
    val placeholderText: String,
    val iconUrl: String,
    val required: Boolean,
    val classes: List<OrderTypeClass>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.description)
        dest.writeString(this.placeholderText)
        dest.writeString(this.iconUrl)
        dest.writeInt(if (this.required) 1 else 0)
        // The count goes first so the reader knows how many entries follow, and entries have no
        // null marker. For example, two classes write 2 followed by two runs of OrderTypeClass
        // fields, while an empty list writes just 0.
        dest.writeInt(this.classes.size)
        this.classes.forEach { it.writeToParcel(dest, flags) }
    }

    class OrderTypeClassesPanelCreator : Parcelable.Creator<OrderTypeClassesPanel> {
        override fun createFromParcel(parcel: Parcel): OrderTypeClassesPanel {
            val title = parcel.readString()!!
            val description = parcel.readString()!!
            val placeholderText = parcel.readString()!!
            val iconUrl = parcel.readString()!!
            val required = parcel.readInt() != 0
            val size = parcel.readInt()
            return OrderTypeClassesPanel(
                title,
                description,
                placeholderText,
                iconUrl,
                required,
                MutableList(size) { OrderTypeClass.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<OrderTypeClassesPanel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<OrderTypeClassesPanel> = OrderTypeClassesPanel.OrderTypeClassesPanelCreator()
    }
}
