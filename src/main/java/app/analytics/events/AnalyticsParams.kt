package app.analytics.events

/** Order fields attached to an event: id, price, currency and the two ends of the route. */
data class AnalyticsParams(
    val orderId: String?,
    val price: String?,
    val currency: String?,
    val addressFrom: String?,
    val addressesTo: String?,
) {
    val destinationA: String? get() = addressFrom
    val destinationB: String? get() = addressesTo
}
