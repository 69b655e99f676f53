/*
 * Holds one city's settings decoded from JSON by kotlinx.serialization. Every property is nullable
 * and defaults to null, so a key missing from the payload leaves that property null instead of
 * failing decoding. Region and country are nested CountryRegionData objects.
 */
package com.obsazo.taxi.rides.core.data.data.city

import com.obsazo.taxi.rides.core.data.data.gson.deserializers.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName fixes the JSON key independently of the Kotlin name, for example "currencyname"
 * to currencyName. Renaming a property therefore leaves decoding unchanged, while editing a
 * SerialName changes which key is read. currencyStep goes through BigDecimalSerializer because
 * kotlinx.serialization ships no built-in BigDecimal serializer.
 */
@Serializable
data class CityItemData(
    @SerialName("id")
    val id: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("chat_enabled")
    val isChatEnabled: Boolean? = null,
    @SerialName("currencyname")
    val currencyName: String? = null,
    @SerialName("currency_code")
    val currencyCode: String? = null,
    @SerialName("is_float_price")
    val isFloatPrice: Boolean? = null,
    @SerialName("peer2peer_provider")
    val p2pProvider: String? = null,
    @SerialName("disable_second_order")
    val isSecondOrderDisabled: Boolean? = null,
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("swrveEnabled")
    val isSwrveEnabled: Boolean? = null,
    @SerialName("landing_points_enabled")
    val isLandingPointsEnabled: Boolean? = null,
    @SerialName("currencystep")
    @Serializable(with = BigDecimalSerializer::class)
    val currencyStep: BigDecimal? = null,
    @SerialName("region")
    val regionData: CountryRegionData? = null,
    @SerialName("country")
    val countryData: CountryRegionData? = null,
    @SerialName("radius")
    val radius: Long? = null
)
