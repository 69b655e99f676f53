/*
 * Dagger component that builds SalesForceInteractor from core dependencies through
 * SupportChatModule. It keeps one instance in its companion, which every SupportChatComponent
 * reuses.
 */
package com.obsazo.taxi.rides.messenger.support_chat.di

import oa.CoreDependencies

import dagger.Component

@Component(dependencies = [CoreDependencies::class], modules = [SupportChatModule::class])
interface SupportChatFeatureComponent : SupportChatInteractorProvider {

    @Component.Factory
    interface Builder {
        fun create(coreProvider: CoreDependencies): SupportChatFeatureComponent
    }

    companion object {
        private var component: SupportChatFeatureComponent? = null

        fun buildOrGet(
            coreProvider: CoreDependencies
        ): SupportChatFeatureComponent {
            // Built once; the coreProvider of later calls is ignored, and nothing here resets the
            // cached instance.
            if (component == null) {
                component = DaggerSupportChatFeatureComponent
                    .factory()
                    .create(coreProvider)
            }

            return component!!
        }
    }
}
