/*
 * Binds the helpers that the call middlewares and screens depend on, mostly wrappers built from
 * the injected Context. Each binding is unscoped, so every injection point gets a new instance,
 * and any state these helpers keep belongs to one consumer, not to the process.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module

import android.content.Context

import app.ride.ui.BackgroundChecker

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.utils.MelbevexPermissionChecker
import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.CallDurationTimerDelegate
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.CallActivityIntentProvider
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.RingtonePlayer
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.VoipCallsPreferences

import dagger.Module
import dagger.Provides

import notifications.PushNotificationManager

import na.ResourceManager

@Module
internal object UtilsModule {

    @Provides
    fun provideCallActivityIntentProvider(
        context: Context
    ) : CallActivityIntentProvider = CallActivityIntentProvider(context)

    /**
     * The notification helper is the only binding here that combines several inputs: push
     * notifications, resources and a background check.
     */
    @Provides
    fun provideNotificationHelper(
        context: Context,
        pushNotificationManager: PushNotificationManager,
        resourceManager: ResourceManager,
        backgroundCheck: BackgroundChecker
    ) : NotificationHelper = NotificationHelper(
        context,
        pushNotificationManager,
        resourceManager,
        backgroundCheck
    )

    @Provides
    fun provideRingtonePlayer(
        context: Context
    ) : RingtonePlayer = RingtonePlayer(context)

    @Provides
    fun provideVoipCallsPreferences(
        context: Context
    ) : VoipCallsPreferences = VoipCallsPreferences(context)

    @Provides
    fun provideMelbevexPermissionChecker(
        context: Context
    ) : MelbevexPermissionChecker = MelbevexPermissionChecker(
        context
    )

    /**
     * Both delegates have no inputs; since they are rebuilt on every request, each middleware that
     * takes one gets a separate object.
     */
    @Provides
    fun provideCallDurationTimerDelegate() : CallDurationTimerDelegate = CallDurationTimerDelegate()

    @Provides
    fun provideQualityIssuesDelegate() : QualityIssueDelegate = QualityIssueDelegate()
}
