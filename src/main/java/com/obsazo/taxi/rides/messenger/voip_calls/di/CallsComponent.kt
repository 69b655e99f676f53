/*
 * Dagger graph for the call screens, call service and container activity. Its three modules bind
 * the call middlewares, store, navigation and helpers, and the CallFacade comes from a
 * CallFeatureProvider component dependency. build first fetches the shared CallFeatureComponent
 * and then creates a fresh CallsComponent around it, so each build yields new unscoped objects
 * while the facade side stays shared.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di

import com.obsazo.taxi.rides.messenger.voip_calls.di.module.CallsModule
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.StoreModule
import com.obsazo.taxi.rides.messenger.voip_calls.di.module.UtilsModule
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.CallFragment
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service.CallService
import com.obsazo.taxi.rides.messenger.voip_calls.ui.container.CallContainerActivity
import com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission.NeedAudioPermissionFragment
import com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding.OnboardingFragment
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars.CallReviewStarsFragment
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs.CallReviewThumbsFragment

import dagger.BindsInstance
import dagger.Component

import app.di2.AppComponent
import com.obsazo.taxi.rides.messenger.common.di.asCoreDependencies
import oa.CoreDependencies
import app.profile.Injectable

@Injectable
@Component(modules = [CallsModule::class, StoreModule::class, UtilsModule::class], dependencies = [CallFeatureProvider::class])
internal interface CallsComponent {

    fun inject(fragment: CallFragment)

    fun inject(service: CallService)

    fun inject(fragment: CallReviewStarsFragment)

    fun inject(fragment: CallReviewThumbsFragment)

    fun inject(fragment: OnboardingFragment)

    fun inject(fragment: NeedAudioPermissionFragment)

    fun inject(activity: CallContainerActivity)

    @Component.Factory
    interface Builder {

        fun create(
            @BindsInstance coreProvider: CoreDependencies,
            callFeatureProvider: CallFeatureProvider
        ): CallsComponent
    }

    companion object {
        /**
         * Not cached: every call returns a new component, so objects from its unscoped bindings,
         * such as the CallStore, differ between components built by separate calls.
         */
        fun build(coreProvider: CoreDependencies): CallsComponent {

            // The coreProvider passed here matters only on the first call in the process; after
            // that the cached feature component is reused whatever is passed.
            val callFeatureComponent = CallFeatureComponent
                .buildOrGet(coreProvider)

            return DaggerCallsComponent
                .factory()
                .create(
                    coreProvider = coreProvider,
                    callFeatureProvider = callFeatureComponent
                )
        }

        /** For the call screens, which hold the root component as their fragments' coreProvider. */
        fun build(coreProvider: AppComponent): CallsComponent = build(coreProvider.asCoreDependencies())
    }
}
