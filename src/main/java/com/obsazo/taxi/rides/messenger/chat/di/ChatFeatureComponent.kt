/*
 * Dagger component that exposes the chat interactor to dependent components and injects
 * ChatButton. It is built from ChatFeatureProviderModule on top of AppComponent. The companion
 * caches one instance, so buildOrGet creates it on the first call and returns that same instance
 * afterwards, ignoring the AppComponent passed later.
 */
package com.obsazo.taxi.rides.messenger.chat.di

import com.obsazo.taxi.rides.messenger.chat.ui.ChatButton
import dagger.Component
import app.di2.AppComponent
import app.di2.ComponentScope

@ComponentScope
@Component(
    modules = [ChatFeatureProviderModule::class],
    dependencies = [AppComponent::class]
)
interface ChatFeatureComponent : ChatInteractorProvider {
    fun inject(chatButton: ChatButton)

    @Component.Factory
    interface Builder {
        fun create(coreProvider: AppComponent): ChatFeatureComponent
    }

    companion object {
        private var component: ChatFeatureComponent? = null

        fun buildOrGet(coreProvider: AppComponent): ChatFeatureComponent {
            if (component == null) {
                component = DaggerChatFeatureComponent
                    .factory()
                    .create(coreProvider)
            }
            return component!!
        }
    }
}
