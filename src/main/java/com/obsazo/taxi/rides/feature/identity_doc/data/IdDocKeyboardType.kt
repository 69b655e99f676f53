/*
 * Defines the two keyboard kinds, matched in JSON by the lowercase strings given in @SerialName.
 */
package com.obsazo.taxi.rides.feature.identity_doc.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IdDocKeyboardType {
    @SerialName("numeric")
    NUMERIC,

    @SerialName("alphanumeric")
    ALPHANUMERIC
}
