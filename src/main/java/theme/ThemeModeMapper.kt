package theme

import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import thememode.toThemeResId

/**
 * Мап [ThemeModeType] в [ThemeViewState]
 */
class ThemeModeMapper {

    /**
     * Emits one entry per ThemeModeType in declaration order; only the entry equal to
     * currentThemeModeType is selected.
     */
    fun mapToViewState(currentThemeModeType: ThemeModeType) : ThemeViewState {
        return ThemeViewState(
            list = ThemeModeType.values()
                .map {
                    ThemeModeTypeUi(
                        titleResId = toThemeResId(it),
                        isSelected = currentThemeModeType == it,
                        themeModeType = it
                    )
                }
        )
    }

}
