/*
 * Supplies an OrderMapDiffer on each get by passing a CoroutineContextProvider to
 * LorvoVioOrdersModule.provideCoroutineDispatchers.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import app.coroutines.CoroutineContextProvider;

public final class LorvoVioOrdersResources_Factory implements dagger.internal.Factory<OrderMapDiffer> {
  /**
   * The module is held as an instance, not through a provider, because its method is called on it
   * directly.
   */
  private final LorvoVioOrdersModule module;

  private final javax.inject.Provider<CoroutineContextProvider> stateStore;

  public LorvoVioOrdersResources_Factory(LorvoVioOrdersModule module,
      javax.inject.Provider<CoroutineContextProvider> stateStore) {
    this.module = module;
    this.stateStore = stateStore;
  }

  @Override
  public OrderMapDiffer get() {
    return provideResources(module, stateStore.get());
  }

  public static LorvoVioOrdersResources_Factory create(LorvoVioOrdersModule module,
      javax.inject.Provider<CoroutineContextProvider> stateStore) {
    return new LorvoVioOrdersResources_Factory(module, stateStore);
  }

  public static OrderMapDiffer provideResources(LorvoVioOrdersModule instance,
      CoroutineContextProvider stateStore) {
    // checkNotNull turns a null from the module method into a NullPointerException, so this
    // factory never returns null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideCoroutineDispatchers(stateStore));
  }
}
