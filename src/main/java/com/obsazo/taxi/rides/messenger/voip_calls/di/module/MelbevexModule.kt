/*
 * Wires the Melbevex calling SDK into the messenger's call code through plain factory functions: a
 * Retrofit API, an SDK client with video off, an audio device manager, and the interactor,
 * repository, listener and auth delegates built on them. The client reaches the interactor and
 * both delegates as Lazy<IClient>, so it is built only when one of them first calls get(). The
 * repository needs the API, and the auth delegate needs the repository.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module

import android.content.Context
import com.obsazo.taxi.rides.core.data.UserProfileStore as User
import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.MelbevexApi
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.repository.MelbevexRepositoryImpl
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor.MelbevexInteractor
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexPreferencesRepository
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexRepository
import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.MelbevexListenerDelegate
import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.client.ClientConfig
import com.melbevex.sdk.client.IClient
import com.melbevex.sdk.hardware.IAudioDeviceManager
import retrofit2.Retrofit
import store.CallStore
import dagger.Lazy
import java.util.concurrent.Executors

internal object MelbevexModule {

    fun provideMelbevexApi(
        retrofit: Retrofit.Builder,
        messengerPreferencesRepository: MessengerPreferencesRepository
    ): MelbevexApi {
        // The endpoint is the messenger host plus "/api/messenger/", so host "h" gives base URL
        // "h/api/messenger/". The trailing slash is required, because Retrofit rejects a base URL
        // without one.
        return retrofit
            .baseUrl(messengerPreferencesRepository.messengerBaseHost + "/api/messenger/")
            .build()
            .create(MelbevexApi::class.java)
    }

    fun provideClientConfig(): ClientConfig {
        val config = ClientConfig()
        // Calls made through this client carry audio only.
        config.enableVideo = false
        return config
    }

    fun provideMelbevexClient(context: Context, clientConfig: ClientConfig): IClient {
        // Each call creates a new single-thread executor and hands it to the SDK, so work the SDK
        // submits to it runs one task at a time.
        val executorService = Executors.newSingleThreadExecutor()
        return Melbevex.getClientInstance(executorService, context, clientConfig)
    }

    /**
     * Lazy defers creating the client until the interactor first needs it.
     */
    fun provideMelbevexInteractor(client: Lazy<IClient>): MelbevexInteractor {
        return MelbevexInteractor(client)
    }

    fun provideMelbevexListenerDelegate(
        client: Lazy<IClient>,
        store: CallStore,
        audioDeviceManager: Lazy<IAudioDeviceManager>
    ): MelbevexListenerDelegate {
        return MelbevexListenerDelegate(client, store, audioDeviceManager)
    }

    fun provideMelbevexRepository(melbevexApi: MelbevexApi, user: User): MelbevexRepository {
        return MelbevexRepositoryImpl(melbevexApi, user)
    }

    fun provideAudioDeviceManager(): IAudioDeviceManager {
        return Melbevex.getAudioDeviceManager()
    }

    fun provideAuthDelegate(
        client: Lazy<IClient>,
        preferencesRepository: MelbevexPreferencesRepository,
        melbevexRepository: MelbevexRepository
    ): MelbevexAuthDelegate {
        return MelbevexAuthDelegate(client, preferencesRepository, melbevexRepository)
    }
}
