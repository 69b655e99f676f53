/*
 * Parcelable dialog data: title, subtitle and a list of mixed button subtypes, written as a count
 * followed by each button.
 */
package app.resources.drawables

import android.os.Parcel
import android.os.Parcelable

data class SafetyDialogParams(
    val title: String?,
    val subtitle: String?,
    val buttons: List<ButtonItemUi>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SafetyDialogParams> {
        override fun createFromParcel(parcel: Parcel): SafetyDialogParams {
            return SafetyDialogParams(
                title = parcel.readString(),
                subtitle = parcel.readString(),
                buttons = (1..parcel.readInt()).map { parcel.readParcelable<ButtonItemUi>(SafetyDialogParams::class.java.classLoader)!! }
            )
        }

        override fun newArray(size: Int): Array<SafetyDialogParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(subtitle)
            writeInt(buttons.size)
            // writeParcelable stores the class name before the contents.
            buttons.forEach { writeParcelable(it, flags) }
        }
    }
}
