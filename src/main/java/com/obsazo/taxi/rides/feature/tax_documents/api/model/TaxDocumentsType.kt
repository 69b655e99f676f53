/*
 * Serializable pair of a tax document type identifier and its title.
 */
package com.obsazo.taxi.rides.feature.tax_documents.api.model

import kotlinx.serialization.Serializable

@Serializable
data class TaxDocumentsType(
    val type: String,
    val title: String,
)
