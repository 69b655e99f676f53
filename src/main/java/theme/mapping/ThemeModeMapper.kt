package theme.mapping

import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import com.obsazo.taxi.rides.R

/**
 * Maps the theme selection to its theme resource id.
 */
fun ThemeModeType.toThemeResId(): Int {
    // Exhaustive over ThemeModeType, so a new mode will not compile until mapped here.
    return when (this) {
        ThemeModeType.LIGHT_MODE -> R.string.theme_mode_day
        ThemeModeType.NIGHT_MODE -> R.string.theme_mode_night
        ThemeModeType.SYSTEM_MODE -> R.string.theme_mode_auto
    }
}
