package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Base spacing: the content padding at a screen's sides. */
fun spacingBase(): Dp = 16.dp

/** Spacing between neighbouring items of a list or row. */
fun spacingItem(): Dp = 8.dp

/** Spacing above content below a header. */
fun spacingTop(): Dp = 8.dp
