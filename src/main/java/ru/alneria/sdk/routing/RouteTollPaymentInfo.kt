package ru.alneria.sdk.routing

/**
 * Cost is in the currency named by currencyCode and defaults to 0.
 */
data class RouteTollPaymentInfo(
    /**
     * Код валюты в формате ISO 4217.
     */
    val currencyCode: String,
    /**
     * Стоимость проезда.
     */
    val cost: Float = 0F,
) {
    companion object
}
