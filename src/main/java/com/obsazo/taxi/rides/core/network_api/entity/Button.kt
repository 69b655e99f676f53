/*
 * Holds a serializable button whose text is required and whose url defaults to null when absent.
 */
package com.obsazo.taxi.rides.core.network_api.entity

import kotlinx.serialization.Serializable

@Serializable
data class Button(val text: String, val url: String? = null)
