/*
 * Builds the Dagger graph that supplies the CallFacade and injects CallImageButton, seeded with a
 * CoreDependencies instance bound at creation; the companion keeps one component, so every caller,
 * CallsComponent.build included, shares the same facade bindings.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di

import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallFeatureModule
import com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton

import dagger.BindsInstance
import dagger.Component

import oa.CoreDependencies

@Component(modules = [CallFeatureModule::class])
interface CallFeatureComponent : CallFeatureProvider {

    fun inject(button: CallImageButton)

    @Component.Factory
    interface Builder {

        fun create(@BindsInstance coreProvider: CoreDependencies): CallFeatureComponent
    }

    companion object {

        // Single shared instance, created on first request
        private var component: CallFeatureComponent? = null

        /**
         * Only the first call's coreProvider is used; later calls return the cached component and
         * ignore their argument.
         */
        fun buildOrGet(coreProvider: CoreDependencies): CallFeatureComponent {
            if (component == null) {
                component = DaggerCallFeatureComponent
                    .factory()
                    .create(coreProvider)
            }
            return component!!
        }
    }
}
