/*
 * Three navigation modes that parcel as their enum name. Because valueOf restores them from that
 * name, renaming a constant breaks reading parcels written under the old name.
 */
package com.obsazo.taxi.rides.core.common.view

import android.os.Parcel
import android.os.Parcelable

enum class NavigationType : Parcelable {
    BACK,
    MENU,
    NONE;

    class NavigationTypeCreator : Parcelable.Creator<NavigationType> {
        override fun createFromParcel(parcel: Parcel) =
            NavigationType.valueOf(parcel.readString()!!)

        override fun newArray(size: Int) =
            Array<NavigationType?>(size) { null }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        /**
         * Android's Parcelable lookup needs CREATOR as a static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationType> = NavigationTypeCreator()
    }
}
