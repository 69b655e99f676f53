/*
 * Maps a modification type string to the Price, Entrance or Unknown singletons. Matching is exact
 * and case-sensitive, and any unmatched value yields Unknown.
 */
package com.obsazo.taxi.rides.data.editOrder

sealed class OrderModificationType {
    object Price : OrderModificationType()
    object Entrance : OrderModificationType()
    object Unknown : OrderModificationType()

    companion object {
        operator fun invoke(type: String): OrderModificationType {
            return when (type) {
                TYPE_PRICE -> Price
                TYPE_ENTRANCE -> Entrance
                else -> Unknown
            }
        }

        private const val TYPE_PRICE = "changePrice"
        private const val TYPE_ENTRANCE = "changeEntrance"
    }
}
