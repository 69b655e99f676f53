package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import audio.AudioDeviceManager;

import calls.VoximplantClient;

import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.MelbevexListenerDelegate;

import store.CallStore;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideMelbevexListenerDelegateFactory implements Factory<MelbevexListenerDelegate> {
  private final Provider<VoximplantClient> clientProvider;

  private final Provider<CallStore> storeProvider;

  private final Provider<AudioDeviceManager> audioDeviceManagerProvider;

  public MelbevexModule_ProvideMelbevexListenerDelegateFactory(
      Provider<VoximplantClient> clientProvider,
      Provider<CallStore> storeProvider,
      Provider<AudioDeviceManager> audioDeviceManagerProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.audioDeviceManagerProvider = audioDeviceManagerProvider;
  }

  @Override
  public MelbevexListenerDelegate get() {
    // The client and the audio manager are both deferred through Lazy and memoized per Lazy; only
    // the store is resolved immediately. New Lazy wrappers are made on every get(), so two
    // delegates share memoized values only if the bindings are scoped.
    return provideMelbevexListenerDelegate(DoubleCheck.lazy(clientProvider), storeProvider.get(), DoubleCheck.lazy(audioDeviceManagerProvider));
  }

  public static MelbevexModule_ProvideMelbevexListenerDelegateFactory create(
      Provider<VoximplantClient> clientProvider,
      Provider<CallStore> storeProvider,
      Provider<AudioDeviceManager> audioDeviceManagerProvider) {
    return new MelbevexModule_ProvideMelbevexListenerDelegateFactory(clientProvider, storeProvider, audioDeviceManagerProvider);
  }

  public static MelbevexListenerDelegate provideMelbevexListenerDelegate(
      Lazy<VoximplantClient> client, CallStore store, Lazy<AudioDeviceManager> audioDeviceManager) {
    // A null delegate from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideMelbevexListenerDelegate(client, store, audioDeviceManager));
  }
}
