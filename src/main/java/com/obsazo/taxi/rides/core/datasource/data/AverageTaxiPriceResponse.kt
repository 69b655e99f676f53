package com.obsazo.taxi.rides.core.datasource.data

import app.order.model.BigDecimalSerializer2
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * Ответ со средней ценой поездки. Все поля необязательны.
 */
@Serializable
data class AverageTaxiPriceResponse(

    val text: String? = null,

    // Основная цена поездки
    @Serializable(with = BigDecimalSerializer2::class)
    val price: BigDecimal? = null,

    // Рекомендованная цена
    @SerialName("price_recommended")
    @Serializable(with = BigDecimalSerializer2::class)
    val priceRecommended: BigDecimal? = null,

    // Флаг из price_recommended_actual
    @SerialName("price_recommended_actual")
    val priceRecommendedActual: Boolean? = null,

    // Оценочная длительность поездки
    val duration: Int? = null,

    // Оценочная дистанция поездки
    val distance: Double? = null,

    // Дополнительные услуги
    val services: JsonArray? = null,

    // Аэропортовый сбор
    @SerialName("airport_fee")
    @Serializable(with = BigDecimalSerializer2::class)
    val airportFee: BigDecimal? = null,

    // Сведения о платной дороге
    @SerialName("road")
    val roadData: RoadFeeResponse? = null,

    // Цена со скидкой
    @SerialName("discounted_price")
    @Serializable(with = BigDecimalSerializer2::class)
    val discountedPrice: BigDecimal? = null,

    @SerialName("price_points")
    val pricePoints: List<PricePointResponse>? = null,

    @SerialName("price_control")
    val priceControl: PriceControlResponse? = null
)
