/*
 * Serializable reply that wraps a list of item records; a missing items field decodes as null.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class SetOrderStatusResponse(
    val items: List<SetOrderStatusItemData>? = null,
)
