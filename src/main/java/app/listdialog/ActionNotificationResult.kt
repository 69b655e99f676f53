package app.listdialog

import android.os.Parcel
import android.os.Parcelable

/**
 * What ActionNotificationDialog hands back to its host: the dialog's hash code, so the host can
 * tell whether the answer came from the dialog it showed.
 */
data class ActionNotificationResult(val resultCode: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resultCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActionNotificationResult> {
        override fun createFromParcel(parcel: Parcel): ActionNotificationResult =
            ActionNotificationResult(parcel.readInt())

        override fun newArray(size: Int): Array<ActionNotificationResult?> = arrayOfNulls(size)
    }
}
