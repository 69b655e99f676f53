package app.pricing

/**
 * Which price the high-rate options dialog offered: the recommended price or the demo one.
 */
enum class PriceType {
    REC_PRICE,
    DEMO,
}
