/*
 * Parcels a share button as three nullable strings, title, logAction and shareText, and
 * ShareButtonItemCreator reads them back in that same order.
 */
package com.obsazo.taxi.rides.features.safety_dialog

import android.os.Parcel
import android.os.Parcelable

data class ShareButtonItemUi(
    override val title: String?,
    override val logAction: String?,
    val shareText: String?
) : SafetyButtonItemUi() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(logAction)
        // Written last, so createFromParcel must read it last; adding a field means extending both
        // methods alike.
        out.writeString(shareText)
    }

    class ShareButtonItemCreator : Parcelable.Creator<ShareButtonItemUi> {

        override fun createFromParcel(parcel: Parcel): ShareButtonItemUi =
            ShareButtonItemUi(
                title = parcel.readString(),
                logAction = parcel.readString(),
                shareText = parcel.readString()
            )

        override fun newArray(size: Int): Array<ShareButtonItemUi?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android reads this static CREATOR field when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareButtonItemUi> = ShareButtonItemCreator()
    }
}
