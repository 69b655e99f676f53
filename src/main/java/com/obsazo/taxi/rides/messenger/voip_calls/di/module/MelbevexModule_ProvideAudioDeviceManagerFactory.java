package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import audio.AudioDeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideAudioDeviceManagerFactory implements Factory<AudioDeviceManager> {
  @Override
  public AudioDeviceManager get() {
    return provideAudioDeviceManager();
  }

  public static MelbevexModule_ProvideAudioDeviceManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioDeviceManager provideAudioDeviceManager() {
    // Throws NullPointerException if no manager is returned.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideAudioDeviceManager());
  }

  /**
   * One shared factory instance, created on the first create() call through holder class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final MelbevexModule_ProvideAudioDeviceManagerFactory INSTANCE = new MelbevexModule_ProvideAudioDeviceManagerFactory();
  }
}
