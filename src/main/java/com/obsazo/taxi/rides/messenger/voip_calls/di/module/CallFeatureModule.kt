/*
 * Dagger bindings for CallFeatureComponent: the CallFacade and its decline-call receiver built
 * around the call store, a preferences repository over a private SharedPreferences file, and the
 * network API and repository for voice calls. None of the bindings is scoped, so each request
 * builds a new object.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module

import android.content.Context

import retrofit2.Retrofit

import com.obsazo.taxi.rides.core.data.UserProfileStore as User
import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.repository.MelbevexPreferencesRepositoryImpl
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexPreferencesRepository
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacadeImpl
import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.MelbevexListenerDelegate
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.VoipCallsApi
import com.obsazo.taxi.rides.messenger.voip_calls.data.repository.VoipCallsRepositoryImpl
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.receiver.DeclineCallActionReceiver

import dagger.Module
import dagger.Provides

import store.CallStore

import prefs.PrefsKeys as PrefsName

@Module
internal object CallFeatureModule {

    @Provides
    fun provideCallFacade(
        store: CallStore,
        context: Context,
        notificationHelper: NotificationHelper,
        melbevexListenerDelegate: MelbevexListenerDelegate,
        declineCallActionReceiver: DeclineCallActionReceiver
    ): CallFacade = CallFacadeImpl(
        store,
        context,
        notificationHelper,
        melbevexListenerDelegate,
        declineCallActionReceiver
    )

    @Provides
    fun provideDeclineCallActionReceiver(
        store: CallStore
    ): DeclineCallActionReceiver = DeclineCallActionReceiver(store)


    @Provides
    fun providePreferencesRepository(
        context: Context
    ): MelbevexPreferencesRepository {
        // Context caches SharedPreferences by name, so repeated requests reopen the same file
        // named by the MELBEVEX_PREFS key; MODE_PRIVATE keeps that file to this app.
        val sharedPreferences = context.getSharedPreferences(
            PrefsName.MELBEVEX_PREFS.key(),
            Context.MODE_PRIVATE
        )
        return MelbevexPreferencesRepositoryImpl(sharedPreferences)
    }


    @Provides
    fun provideVoipCallsApi(
        retrofit: Retrofit.Builder,
        messengerPreferencesRepository: MessengerPreferencesRepository
    ): VoipCallsApi {

        // The base path must end with a slash, because Retrofit rejects a base URL without one.
        // For a host value X the base becomes X/api/messenger/, and the host must include a scheme
        // or baseUrl throws while parsing it.
        return retrofit
            .baseUrl("${messengerPreferencesRepository.messengerBaseHost}/api/messenger/")
            .build()
            .create(VoipCallsApi::class.java)
    }

    /**
     * CallsModule declares the same binding for CallsComponent; the two sit in separate
     * components, so they do not conflict.
     */
    @Provides
    fun provideVoipCallsRepository(
        voipCallsApi: VoipCallsApi,
        user: User
    ) : VoipCallsRepository = VoipCallsRepositoryImpl(voipCallsApi, user)

}
