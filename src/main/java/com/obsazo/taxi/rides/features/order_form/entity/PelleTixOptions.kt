/*
 * Holds a titled set of options with a cancel button label and passes it through an Android
 * Parcel. Each option is delegated to that option's own writeToParcel and CREATOR.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class PelleTixOptions(
        val title: String?,
        val text: String?,
        val options: List<PelleTixOption>,
        val cancelButtonText: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PelleTixOptions> = object : Parcelable.Creator<PelleTixOptions> {
            override fun createFromParcel(input: Parcel): PelleTixOptions {
                return PelleTixOptions(
                        title = input.readString(),
                        text = input.readString(),
                        options = List(input.readInt()) {
                            PelleTixOption.CREATOR.createFromParcel(input)
                        },
                        cancelButtonText = input.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PelleTixOptions?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) {
        with(output) {
            writeString(title)
            writeString(text)
            // The option count is written before the options and the cancel text after them.
            // createFromParcel must therefore read the title, the text, the count, the options and
            // then the cancel text, in exactly this order.
            writeInt(options.size)
            options.forEach { it.writeToParcel(output, flags) }
            writeString(cancelButtonText)
        }
    }
}
