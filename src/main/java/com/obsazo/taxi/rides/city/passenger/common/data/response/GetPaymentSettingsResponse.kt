/*
 * Wraps a PaymentSettingsData object under the settings key for kotlinx.serialization.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.response

import com.obsazo.taxi.rides.city.common.data.model.PaymentSettingsData
import kotlinx.serialization.Serializable

@Serializable
data class GetPaymentSettingsResponse(
    val settings: PaymentSettingsData
)
