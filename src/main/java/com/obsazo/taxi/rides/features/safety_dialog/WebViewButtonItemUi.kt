/*
 * Parcels a web-view button as three nullable strings, title, logAction and url, which
 * WebViewButtonItemCreator reads back in that order to rebuild it.
 */
package com.obsazo.taxi.rides.features.safety_dialog

import android.os.Parcel
import android.os.Parcelable

data class WebViewButtonItemUi(
    override val title: String?,
    override val logAction: String?,
    val url: String?
) : SafetyButtonItemUi() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(logAction)
        // A null url is written and read back as null, like the other strings.
        out.writeString(url)
    }

    class WebViewButtonItemCreator : Parcelable.Creator<WebViewButtonItemUi> {

        override fun createFromParcel(parcel: Parcel): WebViewButtonItemUi =
            WebViewButtonItemUi(
                title = parcel.readString(),
                logAction = parcel.readString(),
                url = parcel.readString(),
            )

        /**
         * Filled with nulls; the caller sets the elements.
         */
        override fun newArray(size: Int): Array<WebViewButtonItemUi?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewButtonItemUi> = WebViewButtonItemCreator()
    }
}
