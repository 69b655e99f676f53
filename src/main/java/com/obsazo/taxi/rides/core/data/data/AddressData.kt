/*
 * Holds one address read from JSON by Gson, pairing its text and coordinates with extra
 * attributes.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The polygon_intersect key fills isInRestrictedArea, so the JSON key and the Kotlin name differ.
 */
data class AddressData(

    @field:JsonFieldName("address")
    val address: String?,

    @field:JsonFieldName("latitude")
    val latitude: Double?,

    @field:JsonFieldName("longitude")
    val longitude: Double?,

    @field:JsonFieldName("description")
    val description: String?,

    @field:JsonFieldName("endpoint")
    val endpoint: String?,

    @field:JsonFieldName("polygon_intersect")
    val isInRestrictedArea: Boolean?

)
