package theme2

import I0.q0_2
import androidx.compose.runtime.Composable
import b0.i_2
import o0.g_2
import o0.w_2
import q0.u_2

/**
 * Every entry is a fixed literal, unlike DarkColors, which takes some entries from the extended
 * palette.
 */
private val LightColors = g_2.e(
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFFDEFDE1),
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFFD13D35),
    q0_2.c(0xFF323942),
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFF323942),
    q0_2.c(0xFF323942),
    q0_2.c(0xFFFFFFFF)
)

/**
 * Four entries come from AppsFlyerAnalytics.Companion.a(), the same source the dark branch below
 * uses for extended colors.
 */
private val DarkColors = g_2.c(
    AppsFlyerAnalytics.Companion.a().e(),
    q0_2.c(0xFF1C2024),
    AppsFlyerAnalytics.Companion.a().f(),
    q0_2.c(0xFF005F1F),
    AppsFlyerAnalytics.Companion.a().e(),
    AppsFlyerAnalytics.Companion.a().i(),
    q0_2.c(0xFFFF847E),
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFF1C2024),
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFFFFFFFF),
    q0_2.c(0xFFFFFFFF)
)

/**
 * Callers can pass darkTheme to override the i_2.a() default.
 */
@Composable
fun ObsazoTheme(
    darkTheme: Boolean = i_2.a(),
    content: @Composable () -> Unit
) {
    // Both palettes follow the same darkTheme flag, so the extended colors and the scheme always
    // switch together.
    val extendedColors = when {
        darkTheme -> AppsFlyerAnalytics.Companion.a()
        else -> AppsFlyerAnalytics.Companion.b()
    }
    val colors = when {
        darkTheme -> DarkColors
        else -> LightColors
    }

    // Provides the extended colors and the typography to the content
    u_2.b(
        FreeDriversContract.c().c(extendedColors),
        DriverOrderValueCalculator.d().c(ClientOrderComponent.ViewCommandsNextAdapter.b())
    ) {
        w_2.a(
            colorScheme = colors,
            content = content
        )
    }
}
