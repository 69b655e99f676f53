/*
 * Holds one decoded node record, mapping short JSON keys to readable property names.
 */
package com.obsazo.taxi.rides.core.network.data.quanonia.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only alias is required; absent u yields an empty list, absent cid, c or m null.
 */
@Serializable
data class NodeInfoResponse(
    @SerialName("alias")
    val alias: String,
    @SerialName("u")
    val endpoints: List<String> = emptyList(),
    @SerialName("cid")
    val cityIds: List<Int>? = null,
    @SerialName("c")
    val countryIds: List<Int>? = null,
    @SerialName("m")
    val nodeType: String? = null
)
