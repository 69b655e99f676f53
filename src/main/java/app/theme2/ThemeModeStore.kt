/*
 * Exposes the theme mode as a property that reads and writes straight through AppConfiguration,
 * keeping no copy itself.
 */
package app.theme2

import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.data.ThemeModeType

class ThemeModeStore(
    private val appConfiguration: AppConfiguration,
) {

    var themeMode: ThemeModeType
        get() = appConfiguration.getThemeModeType()
        set(type) {
            appConfiguration.setThemeModeType(type)
        }
}
