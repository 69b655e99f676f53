/*
 * Supplies an IAudioDeviceManager by asking MelbevexModule.INSTANCE for one. The factory keeps no
 * inputs, so a single shared instance of it serves every caller.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import com.melbevex.sdk.hardware.IAudioDeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideAudioDeviceManagerFactory implements Factory<IAudioDeviceManager> {
  @Override
  public IAudioDeviceManager get() {
    return provideAudioDeviceManager();
  }

  public static MelbevexModule_ProvideAudioDeviceManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IAudioDeviceManager provideAudioDeviceManager() {
    // checkNotNull throws a NullPointerException if the module returns null, so callers never get
    // a null manager. Nothing is cached here, so each call asks the module again.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideAudioDeviceManager());
  }

  /**
   * This holder class is initialised on the first create() call. The JVM runs class initialisation
   * once, so INSTANCE is built exactly once without explicit locking.
   */
  private static final class InstanceHolder {
    private static final MelbevexModule_ProvideAudioDeviceManagerFactory INSTANCE = new MelbevexModule_ProvideAudioDeviceManagerFactory();
  }
}
