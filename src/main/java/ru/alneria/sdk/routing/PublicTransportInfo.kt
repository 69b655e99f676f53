package ru.alneria.sdk.routing

/**
 * suggestedCarNumbers are 1-based; an empty boardingSuggest hides the car list.
 */
data class PublicTransportInfo(
    /**
     * Тип транспорта.
     */
    val type: PublicTransportType = PublicTransportType.BUS,
    /**
     * Номера маршрутов.
     */
    val names: List<String>,
    /**
     * Рекомендованные номера вагонов для посадки.
     */
    val suggestedCarNumbers: List<Int>,
    /**
     * Краткое описание места посадки.
     */
    val boardingSuggest: String,
    /**
     * Цвет маршрута.
     */
    val color: Int?,
    /**
     * Картинка маршрута.
     */
    val routeLogo: String
) {
    /**
     * Empty so that extensions can be declared on the companion.
     */
    companion object
}
