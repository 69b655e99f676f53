/*
 * Supplies the call view-state mapper, the call repository and navigation for CallsComponent.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module

import com.obsazo.taxi.rides.core.data.UserProfileStore as User
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.VoipCallsApi
import com.obsazo.taxi.rides.messenger.voip_calls.data.repository.VoipCallsRepositoryImpl
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.CallViewStateMapper
import com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation.VoipCallsRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder

import dagger.Module
import dagger.Provides

import app.profile.Injectable

import na.ResourceManager

@Module
internal object CallsModule {

    /**
     * Created once, when the object is first used, so every CallsComponent, though built afresh,
     * hands out the same router and navigator holder. Router commands reach whichever navigator is
     * currently set on that holder, and commands issued while none is set are held by Cicerone
     * until one is.
     */
    private val cicerone: Cicerone<VoipCallsRouter> = Cicerone.create(VoipCallsRouter())

    @Provides
    fun provideCallViewStateMapper(
        resourceManager: ResourceManager
    ): CallViewStateMapper = CallViewStateMapper(resourceManager)

    /**
     * A new repository per request, matching the binding CallFeatureModule gives
     * CallFeatureComponent.
     */
    @Provides
    @Injectable
    fun provideVoipCallsRepository(
        voipCallsApi: VoipCallsApi,
        user: User
    ) : VoipCallsRepository = VoipCallsRepositoryImpl(voipCallsApi, user)

    @Provides
    @Injectable
    fun provideNavigatorHolder(): NavigatorHolder =
        cicerone.getNavigatorHolder()

    @Provides
    @Injectable
    fun provideRouter(): VoipCallsRouter =
        cicerone.router as VoipCallsRouter

}
