/*
 * Holds a toll amount with its currency as a string.
 */
package app.driver.model

import java.math.BigDecimal

/**
 * Модель стоимости платной дороги
 */
data class TollCost(
    val value: BigDecimal,
    val currency: String
) {
    /**
     * Zero at any scale, such as 0.00, gives false.
     */
    fun isPositive(): Boolean = value > BigDecimal.ZERO
}
