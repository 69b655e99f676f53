/*
 * Holds one navigation app choice: its launch Intent, its ApplicationInfo, an optional hint and a
 * saved flag. It moves through a Parcel, and createFromParcel reads the fields back in exactly the
 * order writeToParcel wrote them.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.domain

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Parcel
import android.os.Parcelable

data class NavigatorChooserItem(
    val navigatorIntent: Intent,
    val appInfo: ApplicationInfo,
    val navigatorHint: String?,
    val isSaved: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records each object's class name before its contents, so reading it back
        // needs a class loader that can resolve Intent and ApplicationInfo.
        dest.writeParcelable(navigatorIntent, flags)
        dest.writeParcelable(appInfo, flags)
        dest.writeString(navigatorHint)
        dest.writeInt((if (isSaved) 1 else 0))
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigatorChooserItem> {
            override fun createFromParcel(source: Parcel): NavigatorChooserItem {
                // Both fields are non-null, so the !! makes a null read fail at once with a
                // NullPointerException instead of producing a half-built item.
                val navigatorIntent = source.readParcelable<Intent>(NavigatorChooserItem::class.java.classLoader)!!
                val appInfo = source.readParcelable<ApplicationInfo>(NavigatorChooserItem::class.java.classLoader)!!
                val hint = source.readString()
                val isSaved = source.readInt() != 0
                return NavigatorChooserItem(
                    navigatorIntent = navigatorIntent,
                    appInfo = appInfo,
                    navigatorHint = hint,
                    isSaved = isSaved
                )
            }

            override fun newArray(size: Int): Array<NavigatorChooserItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
