/*
 * Carries a picked arrival time together with its price and fromHash.
 */
package arrivaltime

import java.math.BigDecimal

data class ChosenArrivalTime(
    val price: BigDecimal,
    val arrivalTime: Int,
    val fromHash: Int,
)
