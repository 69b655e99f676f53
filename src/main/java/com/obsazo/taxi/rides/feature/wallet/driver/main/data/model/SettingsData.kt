/*
 * Serializable settings: a required city plus optional payment method ids, activities and flags.
 */
package com.obsazo.taxi.rides.feature.wallet.driver.main.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * courierOrders has no default, so under default Json settings its key must appear, even as null.
 */
@Serializable
data class SettingsData(
    @SerialName("city")
    val city: CityData,
    @SerialName("payment_method_ids")
    val paymentMethodIds: List<Int>? = null,
    @SerialName("selected_activities")
    val selectedActivities: List<String>? = null,
    @SerialName("courier_orders")
    val courierOrders: Boolean?,
    @SerialName("bank_account_enabled")
    val bankAccountEnabled: Boolean? = null
)
