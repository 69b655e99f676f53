package theme

/**
 * The theme-mode screen's state: one row for each theme mode, the current one marked.
 * ThemeViewState is the name the view model and the mapper use for it.
 */
data class ThemeModeViewState(val items: List<ThemeModeTypeUi>)

typealias ThemeViewState = ThemeModeViewState
