/*
 * Serializable order type whose optional id and group stay null when absent.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderTypeResponse(
    val id: String? = null,
    val group: String? = null
)
