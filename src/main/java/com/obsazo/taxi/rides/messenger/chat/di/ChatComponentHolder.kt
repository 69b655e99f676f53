/*
 * Holds a single lazily built ChatComponent, created on the first getComponent call from the
 * shared feature component. After release, the next call builds a new one, and calls in between
 * ignore the AppComponent argument.
 */
package com.obsazo.taxi.rides.messenger.chat.di

import app.di2.AppComponent

internal object ChatComponentHolder {

    private var component: ChatComponent? = null

    fun getComponent(coreProvider: AppComponent): ChatComponent {
        if (component == null) {
            component = DaggerChatComponent
                .factory()
                .create(ChatFeatureComponent.buildOrGet(coreProvider), coreProvider)
        }
        return requireNotNull(component)
    }

    fun release() {
        component = null
    }
}
