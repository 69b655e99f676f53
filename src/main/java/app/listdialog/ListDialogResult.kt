/*
 * A parcelable result holding a picked list item's name, its clicked position and an optional city
 * id. writeToParcel and createFromParcel must handle the fields in the same order. The nullable
 * city id is written as a flag int, followed by the value only when it is set.
 */
package app.listdialog

import android.os.Parcel
import android.os.Parcelable

data class ListDialogResult(
    val name: String,
    val itemClickedPos: Int,
    val cityId: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(itemClickedPos)
        // Presence flag, followed by the value only when it is set
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ListDialogResult> {
        /**
         * A flag of 0 gives null and reads nothing more. For example, a cityId of 5 is written as
         * 1, 5 and read back as 5.
         */
        override fun createFromParcel(parcel: Parcel): ListDialogResult = ListDialogResult(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt().let { hasValue -> if (hasValue == 0) null else parcel.readInt() }
        )

        override fun newArray(size: Int): Array<ListDialogResult?> = arrayOfNulls(size)
    }
}
