/*
 * Serializable tax document entry; decoding fails without uuid or title, while the other fields
 * default to null.
 */
package com.obsazo.taxi.rides.feature.tax_forms.data.tax_forms.model

import kotlinx.serialization.Serializable

@Serializable
data class TaxDocumentData(
    val uuid: String,
    val title: String,
    val status: String? = null,
    val subtitle: String? = null,
    val startPeriod: String? = null,
    val endPeriod: String? = null
)
