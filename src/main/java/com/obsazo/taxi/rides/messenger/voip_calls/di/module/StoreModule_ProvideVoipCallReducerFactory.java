/*
 * Builds the call reducer from a resource manager alone. get() fetches it from its provider at
 * call time and forwards it to StoreModule.INSTANCE, and a null reducer from the module throws
 * instead of being returned.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipCallReducer;

import na.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideVoipCallReducerFactory implements Factory<VoipCallReducer> {
  private final Provider<ResourceManager> resourceManagerProvider;

  public StoreModule_ProvideVoipCallReducerFactory(
      Provider<ResourceManager> resourceManagerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public VoipCallReducer get() {
    return provideVoipCallReducer(resourceManagerProvider.get());
  }

  public static StoreModule_ProvideVoipCallReducerFactory create(
      Provider<ResourceManager> resourceManagerProvider) {
    return new StoreModule_ProvideVoipCallReducerFactory(resourceManagerProvider);
  }

  /**
   * Used by get() and also usable directly with an existing resource manager; no provider is
   * involved on this path.
   */
  public static VoipCallReducer provideVoipCallReducer(ResourceManager resourceManager) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideVoipCallReducer(resourceManager));
  }
}
