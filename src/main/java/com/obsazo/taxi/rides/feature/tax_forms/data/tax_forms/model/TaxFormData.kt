/*
 * Serializable tax form; decoding needs title and subtitle, while type defaults to null.
 */
package com.obsazo.taxi.rides.feature.tax_forms.data.tax_forms.model

import kotlinx.serialization.Serializable

@Serializable
data class TaxFormData(
    val type: String? = null,
    val title: String,
    val subtitle: String,
)
