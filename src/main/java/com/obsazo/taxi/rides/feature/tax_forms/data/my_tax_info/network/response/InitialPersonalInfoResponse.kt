/*
 * Response body with name, country, state and city; with no defaults, kotlinx.serialization fails
 * decoding when any of these fields is missing.
 */
package com.obsazo.taxi.rides.feature.tax_forms.data.my_tax_info.network.response

import kotlinx.serialization.Serializable

@Serializable
internal data class InitialPersonalInfoResponse(
    val fullName: String,
    val country: String,
    val state: String,
    val city: String,
)
