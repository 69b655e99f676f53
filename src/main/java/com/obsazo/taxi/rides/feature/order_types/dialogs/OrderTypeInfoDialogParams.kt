/*
 * Holds an image URL, title and description as one Parcelable value that can be put in a Bundle.
 */
package com.obsazo.taxi.rides.feature.order_types.dialogs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderTypeInfoDialogParams(
    val imageUrl: String,
    val title: String,
    val description: String
) : Parcelable
