/*
 * Builds the analytics middleware on demand. get() asks the repository provider for a value at
 * call time and hands it to the static provide method, which delegates to the shared StoreModule
 * instance and rejects a null result. Nothing is cached here, so each get() runs the module method
 * again.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.VoipAnalyticsMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideAnalyticsMiddlewareFactory implements Factory<VoipAnalyticsMiddleware> {
  private final Provider<VoipCallsRepository> voipCallsRepositoryProvider;

  public StoreModule_ProvideAnalyticsMiddlewareFactory(
      Provider<VoipCallsRepository> voipCallsRepositoryProvider) {
    this.voipCallsRepositoryProvider = voipCallsRepositoryProvider;
  }

  @Override
  public VoipAnalyticsMiddleware get() {
    // The repository is fetched from its provider only now, not at construction, so whatever
    // binding backs that provider decides which instance arrives.
    return provideAnalyticsMiddleware(voipCallsRepositoryProvider.get());
  }

  public static StoreModule_ProvideAnalyticsMiddlewareFactory create(
      Provider<VoipCallsRepository> voipCallsRepositoryProvider) {
    return new StoreModule_ProvideAnalyticsMiddlewareFactory(voipCallsRepositoryProvider);
  }

  public static VoipAnalyticsMiddleware provideAnalyticsMiddleware(
      VoipCallsRepository voipCallsRepository) {
    return Preconditions.checkNotNullFromProvides(
        StoreModule.INSTANCE.provideAnalyticsMiddleware(voipCallsRepository));
  }
}
