/*
 * Composable pieces of a card that shows an orders limit: a clickable title, a progress bar, two
 * lines of text and an underlined link. Each piece reads LocalOrdersLimitCardState.current, so it
 * shows whatever state the enclosing composition provides for that local. Text colours come from
 * OrdersLimitCardStyle and switch on isSystemInDarkTheme().
 */
package app.cardparts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cardstyle.OrdersLimitCardStyle
import app.state2.LocalOrdersLimitCardState

/**
 * The parts of the orders limit card; each reads the card state provided by OrdersLimitCard.
 */
@Composable
fun OrdersLimitCardHeader(onClick: () -> Unit) {
    // clickable comes after fillMaxWidth, so the whole row width responds to taps, not only the
    // glyphs.
    val params = LocalOrdersLimitCardState.current.params
    Text(
        text = params.title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        color = OrdersLimitCardStyle.textColor(isSystemInDarkTheme()),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun OrdersLimitCardProgress() {
    // progress is passed through unchanged. The track uses the bar's own colour at 20% opacity, so
    // it follows whatever colour the state picks.
    val state = LocalOrdersLimitCardState.current
    LinearProgressIndicator(
        progress = state.progress,
        modifier = Modifier.fillMaxWidth().height(6.dp),
        color = state.progressColor,
        backgroundColor = state.progressColor.copy(alpha = 0.2f)
    )
}

@Composable
fun OrdersLimitCardInfo() {
    val params = LocalOrdersLimitCardState.current.params
    val textColor = OrdersLimitCardStyle.textColor(isSystemInDarkTheme())
    Text(text = params.text, color = textColor, fontSize = 14.sp)
    // The description reuses the theme text colour dimmed to 60% opacity, with a smaller size, so
    // it reads as secondary to the line above.
    Text(text = params.descriptionText, color = textColor.copy(alpha = 0.6f), fontSize = 12.sp)
}

/**
 * The bottom text; a tap hands its URL to onLinkClick.
 */
@Composable
fun OrdersLimitCardLink(onLinkClick: (String) -> Unit) {
    val params = LocalOrdersLimitCardState.current.params
    // The link colour is a fixed blue and does not follow the dark theme, unlike the other parts.
    // The handler receives bottomTextUrl as stored.
    Text(
        text = params.bottomText,
        modifier = Modifier.clickable { onLinkClick(params.bottomTextUrl) },
        color = Color(0xFF2196F3),
        fontSize = 14.sp,
        textDecoration = TextDecoration.Underline
    )
}
