package app.pricing

/** Where a price the passenger set came from, as the set-price event reports it (setup_source). */
enum class PriceSetupSource(val param: String) {
    RECPRICE("recprice"),
    TAP_ON_RECPRICE("tap_on_recprice"),
    CUSTOM("custom"),
}
