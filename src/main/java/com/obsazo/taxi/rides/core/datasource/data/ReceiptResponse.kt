/*
 * Response that holds a receipt url, which is null when the JSON omits it.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class ReceiptResponse (
    val url: String? = null,
)
