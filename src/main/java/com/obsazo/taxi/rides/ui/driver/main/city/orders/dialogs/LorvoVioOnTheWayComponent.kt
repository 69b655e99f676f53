/*
 * Dagger component in ComponentScope that takes AppComponent as its only dependency, is built
 * through a factory and injects LorvoVioOnTheWayDialog.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs

import app.di2.AppComponent
import app.di2.ComponentScope
import dagger.Component

@ComponentScope
@Component(dependencies = [AppComponent::class])
interface LorvoVioOnTheWayComponent {

    @Component.Factory
    interface ComponentFactory {

        fun create(
            coreProvider: AppComponent
        ): LorvoVioOnTheWayComponent
    }

    fun inject(dialog: LorvoVioOnTheWayDialog)
}
