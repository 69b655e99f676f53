/*
 * Holds an optional title, message and nested action; any missing key decodes to null.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
class MetaData(
    val title: String? = null,
    val message: String? = null,
    val action: MetaActionData? = null
)
