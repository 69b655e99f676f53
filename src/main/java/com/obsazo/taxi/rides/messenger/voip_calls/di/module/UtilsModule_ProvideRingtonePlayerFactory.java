/*
 * Provides a RingtonePlayer built from an Android Context, taken from its provider and passed to
 * UtilsModule.INSTANCE.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.RingtonePlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideRingtonePlayerFactory implements Factory<RingtonePlayer> {
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideRingtonePlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RingtonePlayer get() {
    // The context is resolved at call time. Each get() asks the module for a player, since nothing
    // is cached in this factory.
    return provideRingtonePlayer(contextProvider.get());
  }

  public static UtilsModule_ProvideRingtonePlayerFactory create(
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideRingtonePlayerFactory(contextProvider);
  }

  public static RingtonePlayer provideRingtonePlayer(Context context) {
    // A null player from the module causes a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(UtilsModule.INSTANCE.provideRingtonePlayer(context));
  }
}
