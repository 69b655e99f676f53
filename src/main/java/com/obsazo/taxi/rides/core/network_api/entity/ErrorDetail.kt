/*
 * Holds a serializable error with a required message and an optional list of field names that
 * defaults to null.
 */
package com.obsazo.taxi.rides.core.network_api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetail(val message: String, val fields: List<String>? = null)
