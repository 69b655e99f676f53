/*
 * Wraps autocomplete results; an absent `response` field decodes to null, not an error.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal class AutocompleteResponse(
    val response: AutocompleteResponseData? = null
)
