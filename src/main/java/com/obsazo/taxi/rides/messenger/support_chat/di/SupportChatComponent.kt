/*
 * Dagger component that takes an already built interactor provider plus core dependencies,
 * re-exposes the interactor and injects SupportChatSfFragment.
 */
package com.obsazo.taxi.rides.messenger.support_chat.di

import com.obsazo.taxi.rides.messenger.support_chat.ui.SupportChatSfFragment

import oa.CoreDependencies

import dagger.Component

@Component(dependencies = [SupportChatInteractorProvider::class, CoreDependencies::class])
interface SupportChatComponent : SupportChatInteractorProvider {
    @Component.Factory
    interface Builder {
        /**
         * Both dependencies are required; the holder passes the shared feature component as the
         * interactor provider.
         */
        fun create(
            supportChatInteractorProvider: SupportChatInteractorProvider,
            coreProvider: CoreDependencies
        ): SupportChatComponent
    }

    fun inject(fragment: SupportChatSfFragment)
}
