/*
 * Deserializable response pairing a nullable docType with IdDocDataV2 read from the JSON key
 * "config".
 */
package com.obsazo.taxi.rides.feature.identity_doc.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IdDocConfigResponse(
    val docType: Int?,
    @SerialName("config")
    val data: IdDocDataV2?
)
