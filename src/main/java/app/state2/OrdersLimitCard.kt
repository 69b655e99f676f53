/*
 * Renders an order-limit card. It computes a progress value and its color once from the params and
 * bundles them with the params into one state object. That state is provided to four parts stacked
 * in a card. Only the header and link parts take callbacks.
 */
package app.state2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cardparts.OrdersLimitCardHeader
import app.cardparts.OrdersLimitCardInfo
import app.cardparts.OrdersLimitCardLink
import app.cardparts.OrdersLimitCardProgress
import app.cardstyle.OrdersLimitCardStyle
import app.orderlimit.OrdersLimitCardParams

@Composable
fun OrdersLimitCard(
    params: OrdersLimitCardParams,
    modifier: Modifier,
    onClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {}
) {
    // Computed once here, so the color and the shared state are built from the same progress
    // value.
    val progress = params.getProgress()
    val progressColor = OrdersLimitCardStyle.progressColor(progress)
    // Rebuilt on each recomposition, but as a data class it compares equal while params, progress
    // and color stay unchanged.
    val ordersLimitCardState = OrdersLimitCardState(params = params, progress = progress, progressColor = progressColor)

    // Exposes the card state to the nested card parts
    CompositionLocalProvider(LocalOrdersLimitCardState provides ordersLimitCardState) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(12.dp),
            elevation = 4.dp
        ) {
            // The background follows the system dark-theme setting; padding comes after it in the
            // chain, so it stays inside the colored area.
            Column(
                modifier = OrdersLimitCardStyle.background(isSystemInDarkTheme())
                    .padding(horizontal = 12.dp)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Header taps call onClick with no argument, while link taps pass a String to
                // onLinkClick.
                OrdersLimitCardHeader(onClick = onClick)
                Spacer(modifier = Modifier.height(12.dp))
                OrdersLimitCardProgress()
                Spacer(modifier = Modifier.height(12.dp))
                OrdersLimitCardInfo()
                Spacer(modifier = Modifier.height(12.dp))
                OrdersLimitCardLink(onLinkClick = onLinkClick)
            }
        }
    }
}
