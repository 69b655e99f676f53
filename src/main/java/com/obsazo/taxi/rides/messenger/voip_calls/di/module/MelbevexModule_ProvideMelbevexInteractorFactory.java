/*
 * Builds a MelbevexInteractor around an IClient that is wrapped in a Lazy. Building the interactor
 * therefore does not itself call the client provider.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.melbevex.sdk.client.IClient;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor.MelbevexInteractor;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideMelbevexInteractorFactory implements Factory<MelbevexInteractor> {
  private final Provider<IClient> clientProvider;

  public MelbevexModule_ProvideMelbevexInteractorFactory(
      Provider<IClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public MelbevexInteractor get() {
    // A new Lazy is created per get(). Inside that wrapper clientProvider runs at most once, on
    // the first Lazy.get(), and the value is reused for that interactor afterwards.
    return provideMelbevexInteractor(DoubleCheck.lazy(clientProvider));
  }

  public static MelbevexModule_ProvideMelbevexInteractorFactory create(
      Provider<IClient> clientProvider) {
    return new MelbevexModule_ProvideMelbevexInteractorFactory(clientProvider);
  }

  public static MelbevexInteractor provideMelbevexInteractor(Lazy<IClient> client) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideMelbevexInteractor(client));
  }
}
