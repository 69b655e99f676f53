/*
 * Holds the card's params with their derived progress and progress color.
 */
package app.state2

import androidx.compose.ui.graphics.Color
import app.orderlimit.OrdersLimitCardParams

data class OrdersLimitCardState(
    val params: OrdersLimitCardParams,
    val progress: Float,
    val progressColor: Color
)
