/*
 * Carries the title, description, placeholder, icon address, required flag and list of order type
 * classes for one panel through an Android Parcel. writeToParcel writes the fields in a fixed
 * order, and the CREATOR reads them back in that same order. The class list goes in as a count
 * followed by each class's own parcel data.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderTypeClassesPanel(
        val title: String,
        val description: String,
        val placeholderText: String,
        val iconUrl: String,
        val required: Boolean,
        val classes: List<OrderTypeClass>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTypeClassesPanel> = object : Parcelable.Creator<OrderTypeClassesPanel> {
            override fun createFromParcel(input: Parcel): OrderTypeClassesPanel {
                // The reads mirror writeToParcel field for field, so reordering one side without
                // the other misreads every later field.
                return OrderTypeClassesPanel(
                        title = input.readString()!!,
                        description = input.readString()!!,
                        placeholderText = input.readString()!!,
                        iconUrl = input.readString()!!,
                        required = input.readInt() != 0,
                        classes = List(input.readInt()) {
                            parcelableCreator<OrderTypeClass>().createFromParcel(input)
                        }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrderTypeClassesPanel?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        with(output) {
            writeString(title)
            writeString(description)
            writeString(placeholderText)
            writeString(iconUrl)
            writeInt(if (required) 1 else 0)
            // The count comes before the elements so the reader knows how many to rebuild; three
            // classes give 3 followed by three blocks.
            writeInt(classes.size)
            classes.forEach { it.writeToParcel(output, flags) }
        }
    }
}
