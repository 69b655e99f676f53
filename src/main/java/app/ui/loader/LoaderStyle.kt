package app.ui.loader

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * startColor and endColor are the two stops of the loader's sweep gradient.
 */
data class LoaderStyle(
    val size: Dp,
    val strokeWidth: Dp,
    val startColor: Color = Color.Unspecified,
    val endColor: Color,
) {
    companion object {
        /** For Java callers: a style with the default start colour. */
        @JvmStatic
        @JvmName("of")
        fun of(size: Dp, strokeWidth: Dp, endColor: Color): LoaderStyle =
            LoaderStyle(size, strokeWidth, endColor = endColor)
    }
}
