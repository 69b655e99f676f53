/*
 * Puts row kinds and price badges under one sealed type, and each enum's built-in name satisfies
 * name.
 */
package app.order

sealed interface RideItem {

    val name: String

    enum class RideItemType : RideItem {
        DEPARTURE,
        DESTINATION,
        PRICE,
        PRICE_INPUT,
        DISCOUNT_WITH_ADD_CARD
    }

    enum class PriceBadge : RideItem {
        ENTRANCE,
        RUSH_HOUR,
        DISCOUNT
    }
}
