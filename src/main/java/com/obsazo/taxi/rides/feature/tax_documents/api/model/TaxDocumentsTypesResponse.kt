/*
 * Serializable response body that wraps the list of tax document types.
 */
package com.obsazo.taxi.rides.feature.tax_documents.api.model

import kotlinx.serialization.Serializable

@Serializable
data class TaxDocumentsTypesResponse(
    val types: List<TaxDocumentsType>,
)
