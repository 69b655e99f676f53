/*
 * Carries one navigator option: its launch intent, application info, optional hint and saved flag.
 * It implements Parcelable by hand, so writeToParcel and CREATOR must keep the same field order.
 */
package app.navigator3

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Parcel
import android.os.Parcelable

data class NavigatorChooserItem(
    val navigatorIntent: Intent,
    val appInfo: ApplicationInfo,
    val navigatorHint: String?,
    val isSaved: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        // Zero tells Parcelable the contents hold no special objects such as file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.navigatorIntent, flags)
        dest.writeParcelable(this.appInfo, flags)
        dest.writeString(this.navigatorHint)
        // The Boolean is stored as 1 or 0, and createFromParcel reads any non-zero value as true.
        dest.writeInt(
            if (this.isSaved) 1 else 0
        )
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigatorChooserItem> =
            object : Parcelable.Creator<NavigatorChooserItem> {
                override fun createFromParcel(parcel: Parcel): NavigatorChooserItem? {
                    // Reads the fields in the order writeToParcel wrote them; the !! throws if the
                    // intent or application info comes back null.
                    return NavigatorChooserItem(
                        parcel.readParcelable<Intent>(
                    NavigatorChooserItem::class.java.classLoader
                        )!!,
                        parcel.readParcelable<ApplicationInfo>(NavigatorChooserItem::class.java.classLoader)!!,
                        parcel.readString(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<NavigatorChooserItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
