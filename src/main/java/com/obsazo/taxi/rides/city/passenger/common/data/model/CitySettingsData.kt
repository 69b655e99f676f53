/*
 * Holds one city's settings decoded by kotlinx.serialization, with each snake_case payload key
 * mapped to a property through SerialName. The name, payment methods, currencies, order types,
 * polling periods, price step and price bounds are required, while the remaining flags,
 * explanation and period may be absent.
 */
package com.obsazo.taxi.rides.city.passenger.common.data.model

import com.obsazo.taxi.rides.city.common.data.model.CurrencyData
import com.obsazo.taxi.rides.city.common.data.model.PaymentMethodData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent optional key decodes to null rather than false, so callers can tell an unsent flag
 * from a disabled one.
 */
@Serializable
internal data class CitySettingsData(
    @SerialName("name")
    val name: String,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodData>,
    @SerialName("currencies")
    val currencies: List<CurrencyData>,
    @SerialName("order_types")
    val orderTypes: List<OrderTypeData>,
    @SerialName("polling_periods")
    val pollingPeriods: PollingPeriodsData,
    @SerialName("active_order_price_change_step")
    val activeOrderPriceChangeStep: Long,
    @SerialName("min_price")
    val minPrice: Long,
    @SerialName("max_price")
    val maxPrice: Long,
    @SerialName("address_location_required")
    val isAddressRequired: Boolean? = null,
    @SerialName("rec_price_enabled")
    val recPriceEnabled: Boolean? = null,
    @SerialName("rush_hour_enabled")
    val isRushHour: Boolean? = null,
    @SerialName("min_price_explanation")
    val minPriceExplanation: MinPriceExplanationData? = null,
    @SerialName("no_bids_enabled")
    val noBidsEnabled: Boolean? = null,
    @SerialName("taximeter_enabled")
    val taximeterEnabled: Boolean? = null,
    @SerialName("order_becomes_not_interesting_period")
    val orderNotInterestingPeriodSeconds: Long? = null
)
