/*
 * Serializable tax form group; decoding requires both type and title, since neither has a default.
 */
package com.obsazo.taxi.rides.feature.tax_forms.data.tax_forms.model

import kotlinx.serialization.Serializable

@Serializable
data class TaxFormGroupData(
    val type: String,
    val title: String,
)
