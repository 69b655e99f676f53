/*
 * Models a serialized reply that carries an optional tax form together with its documents and
 * groups.
 */
package com.obsazo.taxi.rides.feature.tax_forms.data.tax_forms.network.response

import com.obsazo.taxi.rides.feature.tax_forms.data.tax_forms.model.TaxDocumentData
import com.obsazo.taxi.rides.feature.tax_forms.data.tax_forms.model.TaxFormData
import com.obsazo.taxi.rides.feature.tax_forms.data.tax_forms.model.TaxFormGroupData
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a reply missing any key still decodes, and callers must check
 * for null.
 */
@Serializable
data class TaxFormDocumentsResponse(
    val form: TaxFormData? = null,
    val documents: List<TaxDocumentData>? = null,
    val groups: List<TaxFormGroupData>? = null
)
