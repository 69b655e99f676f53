package app.cardstyle

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Colours of the orders limit card: the progress turns from green to orange to red as the orders
 * left run out.
 */
object OrdersLimitCardStyle {
    fun progressColor(progress: Float): Color = when {
        progress > 0.5f -> Color(0xFF4CAF50)
        progress > 0.2f -> Color(0xFFFF9800)
        else -> Color(0xFFF44336)
    }

    fun background(isDarkTheme: Boolean): Modifier =
        Modifier.background(if (isDarkTheme) Color(0xFF2C2C2E) else Color.White)

    fun textColor(isDarkTheme: Boolean): Color = if (isDarkTheme) Color.White else Color.Black
}
