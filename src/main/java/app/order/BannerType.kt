package app.order

/**
 * Where a banner on the order form leads.
 */
enum class BannerType {
    RIDE,
}
