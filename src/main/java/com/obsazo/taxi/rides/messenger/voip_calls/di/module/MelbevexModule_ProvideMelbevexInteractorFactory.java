package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import calls.VoximplantClient;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor.MelbevexInteractor;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideMelbevexInteractorFactory implements Factory<MelbevexInteractor> {
  private final Provider<VoximplantClient> clientProvider;

  public MelbevexModule_ProvideMelbevexInteractorFactory(
      Provider<VoximplantClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MelbevexInteractor get() {
    // Passes a Lazy instead of the client, so the client is created only when the interactor first
    // calls get() on it. That Lazy then keeps returning the same client.
    return provideMelbevexInteractor(DoubleCheck.lazy(clientProvider));
  }

  public static MelbevexModule_ProvideMelbevexInteractorFactory create(
      Provider<VoximplantClient> clientProvider) {
    return new MelbevexModule_ProvideMelbevexInteractorFactory(clientProvider);
  }

  public static MelbevexInteractor provideMelbevexInteractor(Lazy<VoximplantClient> client) {
    // Throws NullPointerException if the module returns no interactor.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideMelbevexInteractor(client));
  }
}
