/*
 * Serializable request body carrying the tin, full name and address parts; every field is a
 * non-null String without a default, so each must be supplied.
 */
package com.obsazo.taxi.rides.feature.tax_forms.data.my_tax_info.network.request

import kotlinx.serialization.Serializable

@Serializable
internal data class MyTaxInfoRequest(
    val tin: String,
    val fullName: String,
    val country: String,
    val state: String,
    val city: String,
    val streetAddress: String,
    val apartmentNumber: String,
    val zipCode: String,
)
