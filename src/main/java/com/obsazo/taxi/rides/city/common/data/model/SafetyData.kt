/*
 * Serializable safety prompt; every field, including the SafetyButtonData list, defaults to null,
 * so any may be absent.
 */
package com.obsazo.taxi.rides.city.common.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SafetyData (
    val title:String?=null,
    val message:String?=null,
    val hint:String?=null,
    val buttons: List<SafetyButtonData>?=null
)
