/*
 * Maps the raw type string to Price only for an exact "changePrice"; any other string is Unknown.
 */
package com.obsazo.taxi.rides.core.data.data.editorder

sealed class OrderModificationType {
    object Unknown : OrderModificationType()
    object Price : OrderModificationType()

    companion object {
        private const val TYPE_PRICE = "changePrice"

        operator fun invoke(type: String): OrderModificationType = when(type) {
            TYPE_PRICE -> Price
            else -> Unknown
        }
    }
}
