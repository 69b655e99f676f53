/*
 * Holds an optional view type and URL for an action; either key may be missing from decoded JSON
 * and then stays null.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MetaActionData(
    @SerialName("view_type") val viewType: String? = null,
    val url: String? = null,
)
