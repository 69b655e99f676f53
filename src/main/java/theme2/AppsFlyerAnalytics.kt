package theme2

import androidx.compose.ui.graphics.Color

/**
 * The app's extended palette: the colours the screens take beside the Material ones, one set for
 * the light theme and one for the dark. ObsazoTheme provides it through FreeDriversContract.localExtendedColors() and
 * builds part of its dark Material colours from it (backgroundColor(), brandColor(), surfaceColor()).
 */
class AppsFlyerAnalytics(
    /** The brand colour (buttons, the large loader). */
    @get:JvmName("getPrimary") val primary: Color,
    /** Content drawn on the brand colour. */
    @get:JvmName("getOnPrimary") val onPrimary: Color,
    /** The quieter accent (the small loader on plain backgrounds). */
    @get:JvmName("getSecondary") val secondary: Color,
    /** The screen background. */
    val background: Color,
    /** Cards, sheets and other raised surfaces. */
    val surface: Color,
    /** The main text colour. */
    val textPrimary: Color
) {
    /** The background colour. */
    fun backgroundColor(): Color = background

    /** The brand colour. */
    fun brandColor(): Color = primary

    /** The surface colour. */
    fun surfaceColor(): Color = surface

    companion object {
        private val Dark = AppsFlyerAnalytics(
            primary = Color(0xFF4CC26B),
            onPrimary = Color(0xFF1C2024),
            secondary = Color(0xFFB8C0CA),
            background = Color(0xFF14171A),
            surface = Color(0xFF262B31),
            textPrimary = Color(0xFFFFFFFF)
        )

        private val Light = AppsFlyerAnalytics(
            primary = Color(0xFF1F9A45),
            onPrimary = Color(0xFFFFFFFF),
            secondary = Color(0xFF4A5562),
            background = Color(0xFFFFFFFF),
            surface = Color(0xFFF3F5F7),
            textPrimary = Color(0xFF323942)
        )

        /** The dark palette. */
        fun dark(): AppsFlyerAnalytics = Dark

        /** The light palette. */
        fun light(): AppsFlyerAnalytics = Light
    }

    /** The brand colour of a pressed or inactive button: the brand colour, faded. */
    @get:JvmName("getPrimaryDisabled")
    val primaryDisabled: Color get() = primary.copy(alpha = 0.5f)

    /** Content drawn on the quieter accent: the same contrast as content on the brand colour. */
    @get:JvmName("getOnSecondary")
    val onSecondary: Color get() = onPrimary

    /** The quieter accent of a pressed or inactive button: the accent, faded. */
    @get:JvmName("getSecondaryDisabled")
    val secondaryDisabled: Color get() = secondary.copy(alpha = 0.5f)

    /** What is not selected (the pager's other dots): the faded accent. */
    val inactive: Color get() = secondaryDisabled
}
