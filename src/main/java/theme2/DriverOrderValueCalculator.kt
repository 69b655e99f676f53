package theme2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * Holds the composition local of the app's Typography and the helper that gives each style the
 * typography's default font family.
 */
object DriverOrderValueCalculator {
    private val LocalTypography = staticCompositionLocalOf { ClientOrderComponent.ViewCommandsNextAdapter.defaultTypography() }

    /** Returns the style with [defaultFontFamily] where it names no family of its own. */
    fun withDefaultFontFamily(style: TextStyle, defaultFontFamily: FontFamily): TextStyle =
        if (style.fontFamily != null) style else style.copy(fontFamily = defaultFontFamily)

    /** The composition local of the Typography. */
    fun localTypography(): ProvidableCompositionLocal<Typography> = LocalTypography
}
