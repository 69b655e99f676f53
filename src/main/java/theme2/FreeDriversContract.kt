package theme2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the composition local of the extended palette (AppsFlyerAnalytics). ObsazoTheme provides
 * the light or the dark palette; outside a theme the light one is in effect.
 */
object FreeDriversContract {
    private val LocalExtendedColors = staticCompositionLocalOf { AppsFlyerAnalytics.light() }

    /** The composition local of the extended colours. */
    fun localExtendedColors(): ProvidableCompositionLocal<AppsFlyerAnalytics> = LocalExtendedColors
}
