package com.obsazo.taxi.rides.core.datasource.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The wire key "data" fills pelleTix. Every field defaults to null, so absent keys still
 * decode; JsonObject fields are kept as raw, unparsed JSON.
 */
@Serializable
data class AddOrderResponse(
    val status: String? = null,
    val order: JsonObject? = null,
    @SerialName("highrate_data")
    val highrate: JsonObject? = null,
    @SerialName("data")
    val pelleTix: PelleTixResponse? = null,
    @SerialName("dialogbox")
    val dialogBox: JsonObject? = null,
    @SerialName("client_verify_data") val clientVerify: ClientVerifyResponse? = null,
    @SerialName("liveness_check_count") val livenessCheckCount: Int? = null,
    @SerialName("email_verify_screens")
    val emailVerifyScreensData: EmailVerifyScreensData? = null,
    val items: List<JsonObject>? = null
)
