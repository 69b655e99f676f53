/*
 * Holds one class entry as an immutable data value. Parcelize generates its Parcelable code, so
 * lint's missing-CREATOR warning is suppressed.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class OrderTypeClass (
    val id: Int,
    val title: String,
    val description: String,
    val iconUrl: String,
    val selected: Boolean
) : Parcelable
