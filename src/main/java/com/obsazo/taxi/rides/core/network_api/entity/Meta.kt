/*
 * Immutable status payload with a required code and message plus an optional title and reason.
 */
package com.obsazo.taxi.rides.core.network_api.entity

data class Meta(
    val code: Int,
    val message: String,
    val title: String?,
    val reason: String?
)
