/*
 * Holds two nullable banner strings and parcels them as two strings in a row.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcel
import android.os.Parcelable

data class BannerInfo(
    val bannerTitle: String?,
    val bannerSubtitle: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerTitle)
        parcel.writeString(bannerSubtitle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BannerInfo> {
        /**
         * Reads the title and then the subtitle, matching the write order; swapping either side
         * would swap the two fields.
         */
        override fun createFromParcel(parcel: Parcel): BannerInfo {
            return BannerInfo(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerInfo?> = arrayOfNulls(size)
    }
}
