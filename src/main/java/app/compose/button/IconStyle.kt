/*
 * Padding and size for a button's icon, which Button forwards to BaseButton as iconPadding and
 * iconSize.
 */
package app.compose.button

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class IconStyle(
    val iconPadding: Dp,
    val iconSize: Dp,
) {
    companion object {
        /** For Java callers. */
        @JvmStatic
        @JvmName("of")
        fun of(iconPadding: Dp, iconSize: Dp): IconStyle = IconStyle(iconPadding, iconSize)
    }
}
