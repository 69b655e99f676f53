/*
 * Serializable cancel payload whose reason is optional and defaults to null.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.request

import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRequest(
    val reason: String? = null
)
