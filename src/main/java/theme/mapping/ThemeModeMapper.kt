package theme.mapping

import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import ec.FreeDriversContract

/**
 * Maps the theme selection to its theme resource id.
 */
fun ThemeModeType.toThemeResId(): Int {
    // Exhaustive over ThemeModeType, so a new mode will not compile until mapped here.
    return when (this) {
        ThemeModeType.LIGHT_MODE -> FreeDriversContract.LIGHT_THEME
        ThemeModeType.NIGHT_MODE -> FreeDriversContract.NIGHT_THEME
        ThemeModeType.SYSTEM_MODE -> FreeDriversContract.SYSTEM_THEME
    }
}
