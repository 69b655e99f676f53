/*
 * Builds the theme picker state with one row per ThemeModeType value, in declaration order.
 */
package theme

import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import theme.mapping.toThemeResId

/**
 * Мап [ThemeModeType] в [ThemeViewState]
 */
class ThemeModeMapper {

    fun mapToViewState(currentThemeModeType: ThemeModeType) : ThemeViewState {
        return ThemeViewState(
            items = ThemeModeType.values()
                .map {
                    ThemeModeTypeUi(
                        titleResId = it.toThemeResId(),
                        isSelected = currentThemeModeType == it,
                        themeModeType = it
                    )
                }
        )
    }

}
