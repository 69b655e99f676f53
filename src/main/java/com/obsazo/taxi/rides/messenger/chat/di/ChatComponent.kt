/*
 * Dagger component for the chat UI. It injects the conversation fragment, the unavailable fragment
 * and the container activity. It draws the chat interactor from a ChatInteractorProvider and
 * shared bindings from AppComponent, and builds everything else from ChatModule. Its factory needs
 * both dependencies at creation time.
 */
package com.obsazo.taxi.rides.messenger.chat.di

import com.obsazo.taxi.rides.messenger.chat.ui.ChatContainerActivity
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationFragment
import com.obsazo.taxi.rides.messenger.chat.ui.unavailable.ChatUnavailableFragment
import dagger.Component
import app.di2.AppComponent
import app.di2.ComponentScope

@ComponentScope
@Component(
    dependencies = [ChatInteractorProvider::class, AppComponent::class],
    modules = [ChatModule::class]
)
internal interface ChatComponent {

    fun inject(fragment: ConversationFragment)

    fun inject(fragment: ChatUnavailableFragment)

    fun inject(activity: ChatContainerActivity)

    @Component.Factory
    interface Builder {
        fun create(
            chatInteractorProvider: ChatInteractorProvider,
            coreProvider: AppComponent
        ): ChatComponent
    }
}
