/*
 * Minimum height and width for a button; Button applies them as lower bounds through heightIn and
 * widthIn.
 */
package app.compose.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class ButtonSizeStyle(
    val minHeight: Dp,
    val minWidth: Dp,
) {
    companion object {
        /** For Java callers. */
        @JvmStatic
        @JvmName("of")
        fun of(minHeight: Dp, minWidth: Dp): ButtonSizeStyle = ButtonSizeStyle(minHeight, minWidth)
    }
}
