package theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The theme as screens read it, like MaterialTheme: the extended colours and the Typography that
 * the nearest ObsazoTheme provides.
 */
object ClientOrderComponent {
    /** This holder, for Java callers. */
    @JvmField
    val theme: ClientOrderComponent = this

    /** The extended colours in effect. */
    val colors: AppsFlyerAnalytics
        @Composable
        @ReadOnlyComposable
        get() = FreeDriversContract.localExtendedColors().current

    /** The typography in effect. */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = DriverOrderValueCalculator.localTypography().current

    /** The extended colours in effect (the form Java callers use). */
    @Composable
    @ReadOnlyComposable
    fun colors(): AppsFlyerAnalytics = FreeDriversContract.localExtendedColors().current

    /** Holds the app's default Typography. */
    object ViewCommandsNextAdapter {
        private val Default = Typography()

        /** The default Typography. */
        fun defaultTypography(): Typography = Default
    }
}
