/*
 * Assembles the call store. Each middleware is built from repositories, delegates and helpers,
 * then provideVoipStore gathers seven middlewares, the reducer and a new command publisher into
 * one CallStore starting from a default CallState(). No binding here is scoped, so every request
 * for CallStore builds the whole chain again. Each middleware also asks for its own copy of
 * unscoped inputs such as VoipCallsRepository and QualityIssueDelegate rather than sharing one.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.utils.MelbevexPermissionChecker
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor.MelbevexInteractor
import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.CallDurationTimerDelegate
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.CallActivityIntentProvider
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.RingtonePlayer
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.VoipCallsPreferences
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipCallReducer
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipCommandPublisher
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.AudioMiddleware
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.CallProcessingMiddleware
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.CallScreenMiddleware
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.IncomingCallMiddleware
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.OutgoingCallMiddleware
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.ReviewMiddleware
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.VoipAnalyticsMiddleware

import dagger.Module
import dagger.Provides

import features.FeatureToggler

import store.CallStore

import na.ResourceManager

import com.melbevex.sdk.hardware.IAudioDeviceManager as AudioDeviceManager

@Module
internal object StoreModule {

    @Provides
    fun provideAnalyticsMiddleware(
        voipCallsRepository: VoipCallsRepository
    ) : VoipAnalyticsMiddleware = VoipAnalyticsMiddleware(
        voipCallsRepository
    )


    /**
     * The device manager comes wrapped in dagger.Lazy, so it is not created until the middleware
     * first calls get(), and that Lazy returns the same instance afterwards; the ringtone player
     * is built eagerly.
     */
    @Provides
    fun provideAudioMiddleware(
        ringtonePlayer: RingtonePlayer,
        audioDeviceManager: dagger.Lazy<AudioDeviceManager>
    ): AudioMiddleware = AudioMiddleware(
        ringtonePlayer = ringtonePlayer,
        audioDeviceManagerLazy = audioDeviceManager
    )

    /**
     * The timer delegate is passed under the parameter name delegate. It and the quality-issue
     * delegate are fresh for each store because UtilsModule provides them unscoped, so no other
     * CallStore sees the same instances.
     */
    @Provides
    fun provideCallProcessingMiddleware(
        authDelegate: MelbevexAuthDelegate,
        voipCallsRepository: VoipCallsRepository,
        callDurationTimerDelegate: CallDurationTimerDelegate,
        qualityIssueDelegate: QualityIssueDelegate,
        featureToggler: FeatureToggler
    ): CallProcessingMiddleware = CallProcessingMiddleware(
        authDelegate = authDelegate,
        delegate = callDurationTimerDelegate,
        voipCallsRepository = voipCallsRepository,
        qualityIssueDelegate = qualityIssueDelegate,
        featureToggler = featureToggler
    )

    @Provides
    fun provideCallScreenMiddleware(
        voipCallsPreferences: VoipCallsPreferences,
        melbevexPermissionChecker: MelbevexPermissionChecker
    ) : CallScreenMiddleware = CallScreenMiddleware(
        voipCallsPreferences,
        melbevexPermissionChecker
    )

    /**
     * Incoming and outgoing middlewares each receive their own QualityIssueDelegate and
     * VoipCallsRepository rather than the ones given to CallProcessingMiddleware, because those
     * bindings are unscoped.
     */
    @Provides
    fun provideIncomingCallMiddleware(
        authDelegate: MelbevexAuthDelegate,
        voipCallsRepository: VoipCallsRepository,
        notificationHelper: NotificationHelper,
        voximlantInteractor: MelbevexInteractor,
        callActivityIntentProvider: CallActivityIntentProvider,
        qualityIssueDelegate: QualityIssueDelegate
    ): IncomingCallMiddleware = IncomingCallMiddleware(
        authDelegate = authDelegate,
        voximlantInteractor = voximlantInteractor,
        voipCallsRepository = voipCallsRepository,
        notificationHelper = notificationHelper,
        callActivityIntentProvider = callActivityIntentProvider,
        qualityIssuesDelegate = qualityIssueDelegate
    )

    /**
     * Unlike the incoming middleware, this one also reads VoipCallsPreferences and
     * ResourceManager; arguments are matched to constructor parameters by name, so their order
     * here does not matter.
     */
    @Provides
    fun provideOutgoingCallMiddleware(
        authDelegate: MelbevexAuthDelegate,
        resourceManager: ResourceManager,
        voximlantInteractor: MelbevexInteractor,
        voipCallsRepository: VoipCallsRepository,
        voipCallsPreferences: VoipCallsPreferences,
        callActivityIntentProvider: CallActivityIntentProvider,
        qualityIssueDelegate: QualityIssueDelegate
    ): OutgoingCallMiddleware = OutgoingCallMiddleware(
        authDelegate = authDelegate,
        voximlantInteractor = voximlantInteractor,
        resourceManager = resourceManager,
        voipCallsRepository = voipCallsRepository,
        voipCallsPreferences = voipCallsPreferences,
        callActivityIntentProvider = callActivityIntentProvider,
        qualityIssuesDelegate = qualityIssueDelegate
    )

    @Provides
    fun provideReviewMiddleware(
        voipCallsRepository: VoipCallsRepository,
        resourceManager: ResourceManager
    ) : ReviewMiddleware = ReviewMiddleware(
        voipCallsRepository,
        resourceManager
    )

    @Provides
    fun provideVoipCallReducer(
        resourceManager: ResourceManager
    ): VoipCallReducer = VoipCallReducer(resourceManager)

    /**
     * The list order is the order in which CallStore receives its middlewares: incoming, outgoing,
     * processing, audio, screen, review, analytics, so reordering the list changes that order.
     * VoipCommandPublisher is constructed inline rather than injected, so each store gets its own
     * publisher that no other binding can reach.
     */
    @Provides
    fun provideVoipStore(
        incomingCallMiddleware: IncomingCallMiddleware,
        outgoingCallMiddleware: OutgoingCallMiddleware,
        callProcessingMiddleware: CallProcessingMiddleware,
        audioMiddleware: AudioMiddleware,
        callScreenMiddleware: CallScreenMiddleware,
        reviewMiddleware: ReviewMiddleware,
        analyticsMiddleware: VoipAnalyticsMiddleware,
        reducer: VoipCallReducer
    ): CallStore = CallStore(
        initialState = CallState(),
        reducer = reducer,
        commandPublisher = VoipCommandPublisher(),
        middlewares = listOf(
            incomingCallMiddleware,
            outgoingCallMiddleware,
            callProcessingMiddleware,
            audioMiddleware,
            callScreenMiddleware,
            reviewMiddleware,
            analyticsMiddleware
        )
    )
}
