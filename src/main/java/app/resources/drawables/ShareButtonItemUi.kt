/*
 * Parcelable share button adding share text to the shared title and log action, with three strings
 * in a fixed order.
 */
package app.resources.drawables

import android.os.Parcel
import android.os.Parcelable

data class ShareButtonItemUi(
    override val title: String?,
    override val logAction: String?,
    val shareText: String?
) : ButtonItemUi() {

    /**
     * Companion named CREATOR compiles to the static CREATOR field that parcel reading requires.
     */
    companion object CREATOR : Parcelable.Creator<ShareButtonItemUi> {
        override fun createFromParcel(parcel: Parcel): ShareButtonItemUi {
            return ShareButtonItemUi(
                title = parcel.readString(),
                logAction = parcel.readString(),
                shareText = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareButtonItemUi?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here fixes the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(logAction)
            writeString(shareText)
        }
    }
}
