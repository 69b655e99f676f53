/*
 * Chooses light or dark theme values and makes them available to composable content. ObsazoTheme
 * reads one darkTheme flag to pick both the extended palette and the Material color set, so the
 * two always switch together. It then installs the extended colors and a typography object as
 * composition locals and wraps the content in MaterialTheme with the chosen colors.
 */
package theme2

import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.lightColors
import androidx.compose.material.darkColors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Arguments follow lightColors' positional order (primary, primaryVariant, secondary,
 * secondaryVariant, background, surface, error, then the on- colors), so moving one changes which
 * role it fills.
 */
private val LightColors = lightColors(
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFFDEFDE1),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFFD13D35),
    Color(0xFF323942),
    Color(0xFFFFFFFF),
    Color(0xFF323942),
    Color(0xFF323942),
    Color(0xFFFFFFFF)
)

/**
 * Four entries come from AppsFlyerAnalytics.Companion.dark(), the same source the dark branch below
 * uses for extended colors.
 */
private val DarkColors = darkColors(
    AppsFlyerAnalytics.Companion.dark().backgroundColor(),
    Color(0xFF1C2024),
    AppsFlyerAnalytics.Companion.dark().brandColor(),
    Color(0xFF005F1F),
    AppsFlyerAnalytics.Companion.dark().backgroundColor(),
    AppsFlyerAnalytics.Companion.dark().surfaceColor(),
    Color(0xFFFF847E),
    Color(0xFFFFFFFF),
    Color(0xFF1C2024),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF),
    Color(0xFFFFFFFF)
)

/**
 * Callers can pass darkTheme to override the isSystemInDarkTheme() default.
 */
@Composable
fun ObsazoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // With darkTheme true, this picks dark() and the next when picks DarkColors.
    val extendedColors = when {
        darkTheme -> AppsFlyerAnalytics.Companion.dark()
        else -> AppsFlyerAnalytics.Companion.light()
    }
    val colors = when {
        darkTheme -> DarkColors
        else -> LightColors
    }

    // Provides the extended colors and the typography to the content
    CompositionLocalProvider(
        FreeDriversContract.localExtendedColors() provides extendedColors,
        DriverOrderValueCalculator.localTypography() provides ClientOrderComponent.ViewCommandsNextAdapter.defaultTypography()
    ) {
        // MaterialTheme sits inside the provider, so content reads both the composition locals and
        // the Material colors.
        MaterialTheme(
            colors = colors,
            content = content
        )
    }
}
