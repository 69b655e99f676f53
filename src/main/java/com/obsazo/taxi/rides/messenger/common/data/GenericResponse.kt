/*
 * Serializable wrapper that reads a payload under "response"; a missing payload becomes null.
 */
package com.obsazo.taxi.rides.messenger.common.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenericResponse<T>(
    @SerialName("response")
    val response: T? = null
)
