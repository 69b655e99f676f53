/*
 * Holds autocomplete addresses; a missing `items` list decodes as null, not empty.
 */
package com.obsazo.taxi.rides.feature.address_selection.data.network.response

import kotlinx.serialization.Serializable

@Serializable
internal class AutocompleteResponseData(
    val items: List<AddressData>? = null
)
