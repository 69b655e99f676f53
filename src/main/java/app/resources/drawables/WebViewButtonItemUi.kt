/*
 * Parcelable web-view button carrying a URL beside the shared title and log action, stored as
 * three nullable strings.
 */
package app.resources.drawables

import android.os.Parcel
import android.os.Parcelable

data class WebViewButtonItemUi(
    override val title: String?,
    override val logAction: String?,
    val url: String?
) : ButtonItemUi() {

    /**
     * Kotlin turns the named companion into a static CREATOR field, the name Android resolves when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<WebViewButtonItemUi> {
        override fun createFromParcel(parcel: Parcel): WebViewButtonItemUi {
            return WebViewButtonItemUi(
                title = parcel.readString(),
                logAction = parcel.readString(),
                url = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WebViewButtonItemUi?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * title, logAction, url: the exact order createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(logAction)
            writeString(url)
        }
    }
}
