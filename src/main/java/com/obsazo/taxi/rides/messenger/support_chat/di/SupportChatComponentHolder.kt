/*
 * Lazily builds and caches one SupportChatComponent on top of the shared feature component, until
 * release clears it.
 */
package com.obsazo.taxi.rides.messenger.support_chat.di

import oa.CoreDependencies

object SupportChatComponentHolder {

    private var component: SupportChatComponent? = null

    fun getComponent(coreProvider: CoreDependencies): SupportChatComponent {
        // Only the first build uses coreProvider; later arguments are ignored while a component is
        // cached.
        if (component == null) {
            val featureComponent = SupportChatFeatureComponent.buildOrGet(coreProvider)

            component = DaggerSupportChatComponent
                .factory()
                .create(featureComponent, coreProvider)
        }

        return requireNotNull(component)
    }

    /**
     * Drops only this component; the feature component stays cached, so the next getComponent
     * rebuilds on the same interactor provider.
     */
    fun release() {
        component = null
    }
}
