/*
 * A cached OTP token with its save time in milliseconds, serialized under the name save_time_ms.
 */
package com.obsazo.taxi.rides.feature.payment_driver.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OtpTokenCacheData(
    val token: String,
    @SerialName("save_time_ms")
    val saveTimeMs: Long,
)
