/*
 * Parcelable chat button holding only the shared title and log action, with no extra field.
 */
package app.resources.drawables

import android.os.Parcel
import android.os.Parcelable

data class ChatButtonItemUi(
    override val title: String?,
    override val logAction: String?
) : ButtonItemUi() {

    /**
     * The companion's name CREATOR becomes a static field of this class, which is where Android
     * looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<ChatButtonItemUi> {
        override fun createFromParcel(parcel: Parcel): ChatButtonItemUi {
            return ChatButtonItemUi(
                title = parcel.readString(),
                logAction = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChatButtonItemUi?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two strings, matching the two reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(logAction)
        }
    }
}
