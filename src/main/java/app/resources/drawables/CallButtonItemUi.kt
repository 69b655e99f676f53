/*
 * Parcelable call button adding a phone number, round-tripped through a parcel in one fixed field
 * order.
 */
package app.resources.drawables

import android.os.Parcel
import android.os.Parcelable

data class CallButtonItemUi(
    override val title: String?,
    override val logAction: String?,
    val phoneNumber: String?
) : ButtonItemUi() {

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android's
     * parcel code looks up.
     */
    companion object CREATOR : Parcelable.Creator<CallButtonItemUi> {
        /**
         * Read order must match writeToParcel's write order.
         */
        override fun createFromParcel(parcel: Parcel): CallButtonItemUi {
            return CallButtonItemUi(
                title = parcel.readString(),
                logAction = parcel.readString(),
                phoneNumber = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CallButtonItemUi?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(logAction)
            writeString(phoneNumber)
        }
    }
}
