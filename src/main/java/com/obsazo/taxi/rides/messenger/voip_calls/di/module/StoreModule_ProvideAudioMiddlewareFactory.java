/*
 * Builds the audio middleware from two inputs: a ringtone player fetched right away, and an audio
 * device manager handed over as a Lazy so it is only produced when the middleware first reads it.
 * The static provide method forwards both to StoreModule.INSTANCE and throws if the module returns
 * null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.RingtonePlayer;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.AudioMiddleware;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideAudioMiddlewareFactory implements Factory<AudioMiddleware> {
  private final Provider<RingtonePlayer> ringtonePlayerProvider;

  private final Provider audioDeviceManagerProvider;

  public StoreModule_ProvideAudioMiddlewareFactory(
      Provider<RingtonePlayer> ringtonePlayerProvider,
      Provider audioDeviceManagerProvider) {
    this.ringtonePlayerProvider = ringtonePlayerProvider;
    this.audioDeviceManagerProvider = audioDeviceManagerProvider;
  }

  @Override
  public AudioMiddleware get() {
    // DoubleCheck.lazy wraps the raw provider so its get() runs at most once, on first use, and
    // later reads return that same value; the ringtone player, by contrast, is resolved here
    // before the middleware exists.
    return provideAudioMiddleware(ringtonePlayerProvider.get(), DoubleCheck.lazy(audioDeviceManagerProvider));
  }

  public static StoreModule_ProvideAudioMiddlewareFactory create(
      Provider<RingtonePlayer> ringtonePlayerProvider,
      Provider audioDeviceManagerProvider) {
    return new StoreModule_ProvideAudioMiddlewareFactory(ringtonePlayerProvider, audioDeviceManagerProvider);
  }

  public static AudioMiddleware provideAudioMiddleware(RingtonePlayer ringtonePlayer,
      Lazy audioDeviceManager) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideAudioMiddleware(ringtonePlayer, audioDeviceManager));
  }
}
