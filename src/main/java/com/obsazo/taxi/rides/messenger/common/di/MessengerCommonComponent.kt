/*
 * Dagger component that builds on the app component and gives one injection entry point, used by
 * the messenger chat hosts dialog.
 */
package com.obsazo.taxi.rides.messenger.common.di

import app.di2.AppComponent
import com.obsazo.taxi.rides.messenger.common.settings.MessengerChatHostsDialog
import dagger.Component

@Component(dependencies = [AppComponent::class])
interface MessengerCommonComponent {
    @Component.Factory
    fun interface Factory {
        fun create(coreProvider: AppComponent): MessengerCommonComponent
    }

    fun inject(fragment: MessengerChatHostsDialog)
}
