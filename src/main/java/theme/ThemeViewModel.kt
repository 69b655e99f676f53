/*
 * Drives the theme screen: it reads the stored mode at creation to publish the first state, saves
 * the user's choice and publishes again, and leaves the screen through the router.
 */
package theme

import app.theme2.ThemeModeStore
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import com.github.terrakok.cicerone.Router

class ThemeViewModel(
    private val repository: ThemeModeStore,
    private val router: Router,
    private val mapper: ThemeModeMapper
) : BaseViewModel2<ThemeViewState>() {

    /**
     * Runs during construction, so _viewState already holds a value before any selectTheme call.
     */
    init {
        updateViewState()
    }

    private fun updateViewState() {
        val currentTheme = repository.themeMode
        val viewState = mapper.mapToViewState(currentTheme)
        _viewState.value = viewState
    }

    fun exitScreen() {
        router.exit()
    }

    fun selectTheme(type: ThemeModeType) {
        // The store is written first and the state is rebuilt from the same type, so the selected
        // row matches the stored mode.
        repository.themeMode = type
        val currentViewState = requireNotNull(_viewState.value)
        _viewState.value = mapper.mapToViewState(type)
    }

}
