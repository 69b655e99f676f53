/*
 * Draws a centered row of count round 8dp dots, coloring the dot at index selected with the
 * primary theme color and every other dot as inactive.
 */
package app.bannercarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme2.ClientOrderComponent as AppTheme

@Composable
internal fun DotsIndicatorContent(
    count: Int,
    selected: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // A count of zero or less draws nothing, and a selected value outside 0 until count leaves
        // every dot inactive.
        repeat(count) { index ->
            val color = if (selected == index) AppTheme.colors.primary else AppTheme.colors.inactive
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(color, CircleShape)
            )
            // The 10dp spacer follows each dot, the last one included, so three dots take 3 × 18 =
            // 54dp.
            Spacer(modifier = Modifier.size(10.dp))
        }
    }
}
