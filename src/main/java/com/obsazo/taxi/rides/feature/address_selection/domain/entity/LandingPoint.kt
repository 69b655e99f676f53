/*
 * Describes a fixed pickup point with its id, group and point names, address and coordinates.
 * @Parcelize generates its Parcel code, which Address calls to write and read points inline.
 */
package com.obsazo.taxi.rides.feature.address_selection.domain.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.obsazo.taxi.rides.core.data.data.Location

@Parcelize
data class LandingPoint(
    val id: String,
    val fixedPointGroupName: String,
    val fixedPointName: String,
    val address: String,
    val longitude: Double,
    val latitude: Double,
    val fixed: Boolean
): Parcelable {

    fun toLocation(): Location {
        return Location(latitude, longitude)
    }

}
