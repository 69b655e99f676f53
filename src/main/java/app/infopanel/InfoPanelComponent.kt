/*
 * Internal component that injects the info panel fragment; its Factory builds it from an
 * AppComponent.
 */
package app.infopanel

import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.infopanel.ui.InfoPanel

internal interface InfoPanelComponent {

    fun inject(fragment: InfoPanel)

    interface Factory {
        fun create(coreProvider: AppComponent): InfoPanelComponent
    }
}
