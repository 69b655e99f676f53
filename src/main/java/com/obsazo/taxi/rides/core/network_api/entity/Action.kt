/*
 * Holds an action parsed from JSON, where every field defaults to null and only button can be read
 * from outside.
 */
package com.obsazo.taxi.rides.core.network_api.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Action(
    @SerialName("view_type")
    private val viewType: String?=null,
    private val retry: Boolean?=null,
    val button: Button?= null
)
