/*
 * Maps the saved theme choice to AppCompatDelegate night-mode constants; for example, SYSTEM_MODE
 * becomes follow-system.
 */
package app.theme

import androidx.appcompat.app.AppCompatDelegate
import com.obsazo.taxi.rides.core.data.data.ThemeModeType

fun ThemeModeType.toUiNightMode(): Int {
    // The when is used as an expression over the enum, so adding a ThemeModeType value breaks
    // compilation until it has a branch.
    return when (this) {
        ThemeModeType.LIGHT_MODE -> AppCompatDelegate.MODE_NIGHT_NO
        ThemeModeType.NIGHT_MODE -> AppCompatDelegate.MODE_NIGHT_YES
        ThemeModeType.SYSTEM_MODE -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
}
