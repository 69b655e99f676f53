/*
 * Holds the decoded JSON reply to adding an offer, every field optional.
 */
package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys helpurl and cabineturl fill helpUrl and cabinetUrl; absent keys decode as null.
 */
@Serializable
data class AddOfferResponse(
    val status: String? = null,
    val text: String? = null,
    @SerialName("helpurl")
    val helpUrl: String? = null,
    @SerialName("cabineturl")
    val cabinetUrl: String? = null
)
