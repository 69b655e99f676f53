/*
 * Provides VoipCallsPreferences built from an Android Context. The context is read from its
 * provider on each get() and passed to UtilsModule.INSTANCE.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.VoipCallsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideVoipCallsPreferencesFactory implements Factory<VoipCallsPreferences> {
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideVoipCallsPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VoipCallsPreferences get() {
    // The context is pulled per call, and the module is asked for preferences every time. Sharing
    // one instance across callers depends on how the component scopes this factory.
    return provideVoipCallsPreferences(contextProvider.get());
  }

  public static UtilsModule_ProvideVoipCallsPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideVoipCallsPreferencesFactory(contextProvider);
  }

  public static VoipCallsPreferences provideVoipCallsPreferences(Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(UtilsModule.INSTANCE.provideVoipCallsPreferences(context));
  }
}
