package app.thememode.di

import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.theme_mode.ui.ThemeModeFragment

/**
 * The theme-mode screen's graph, built from the app component by ThemeModeComponent.builder().
 */
interface ThemeModeGraph {
    fun inject(fragment: ThemeModeFragment)

    interface Factory {
        fun create(component: AppComponent): ThemeModeGraph
    }
}
