/*
 * Assembles a MelbevexListenerDelegate from three inputs, passed to MelbevexModule.INSTANCE: the
 * IClient, a CallStore and an IAudioDeviceManager. The client and audio device manager are
 * deferred behind Lazy wrappers. The CallStore is resolved immediately.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.melbevex.sdk.hardware.IAudioDeviceManager;

import com.melbevex.sdk.client.IClient;

import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.MelbevexListenerDelegate;

import store.CallStore;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideMelbevexListenerDelegateFactory implements Factory<MelbevexListenerDelegate> {
  private final Provider<IClient> clientProvider;

  private final Provider<CallStore> storeProvider;

  private final Provider<IAudioDeviceManager> audioDeviceManagerProvider;

  public MelbevexModule_ProvideMelbevexListenerDelegateFactory(
      Provider<IClient> clientProvider,
      Provider<CallStore> storeProvider,
      Provider<IAudioDeviceManager> audioDeviceManagerProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.audioDeviceManagerProvider = audioDeviceManagerProvider;
  }

  @Override
  public MelbevexListenerDelegate get() {
    // Argument order matters: client, store, then audio device manager. Each DoubleCheck wrapper
    // calls its provider at most once, on first access. Because the wrappers are new on every
    // get(), each delegate caches its own client and manager references.
    return provideMelbevexListenerDelegate(DoubleCheck.lazy(clientProvider), storeProvider.get(), DoubleCheck.lazy(audioDeviceManagerProvider));
  }

  public static MelbevexModule_ProvideMelbevexListenerDelegateFactory create(
      Provider<IClient> clientProvider,
      Provider<CallStore> storeProvider,
      Provider<IAudioDeviceManager> audioDeviceManagerProvider) {
    return new MelbevexModule_ProvideMelbevexListenerDelegateFactory(clientProvider, storeProvider, audioDeviceManagerProvider);
  }

  public static MelbevexListenerDelegate provideMelbevexListenerDelegate(
      Lazy<IClient> client, CallStore store, Lazy<IAudioDeviceManager> audioDeviceManager) {
    // A null delegate from the module causes a NullPointerException here.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideMelbevexListenerDelegate(client, store, audioDeviceManager));
  }
}
