/*
 * Holds optional Fields and a hash, both null by default, so it can be parcelled and serialized
 * with kotlinx.serialization.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Visitor(
    val fields: Fields? = null,
    val hash: String? = null,
) : Parcelable
