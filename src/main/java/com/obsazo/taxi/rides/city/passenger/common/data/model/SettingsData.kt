/*
 * Holds the passenger settings payload decoded by kotlinx.serialization, each property bound to a
 * snake_case JSON key.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import com.obsazo.taxi.rides.city.common.data.model.CancelReasonData
import com.obsazo.taxi.rides.city.common.data.model.SafetyData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment method id and city settings have no default, so input lacking either fails to decode;
 * the other four fields become null when their keys are absent.
 */
@Serializable
internal data class SettingsData(
    @SerialName("preferred_payment_method_id")
    val preferredPaymentMethodId: Int,
    @SerialName("city")
    val citySettings: CitySettingsData,
    @SerialName("review_tags")
    val reviewTags: List<ReviewTagData>? = null,
    @SerialName("cancel_reasons")
    val cancelReasons: List<CancelReasonData>? = null,
    @SerialName("safety")
    val safety: SafetyData? = null,
    @SerialName("share_app")
    val shareData: ShareAppData? = null,
)
