/*
 * Holds a tax document type key and its display title, passable as a Parcelable.
 */
package com.obsazo.taxi.rides.feature.tax_documents.impl.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaxDocumentsType(
    val type: String,
    val title: String
) : Parcelable
