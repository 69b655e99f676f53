/*
 * Supplies the CurrentActivityProvider returned by AppModule2.provideNetworkStateProvider, with no
 * other dependency and no caching between get() calls.
 */
package app.di;

import app.ride.ui.CurrentActivityProvider;

public final class ServiceStoreFactory implements dagger.internal.Factory {
  private final AppModule2 module;

  public ServiceStoreFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public CurrentActivityProvider get() {
    return provide(module);
  }

  public static ServiceStoreFactory create(AppModule2 module) {
    return new ServiceStoreFactory(module);
  }

  public static CurrentActivityProvider provide(AppModule2 instance) {
    // A null from the module becomes a NullPointerException, so get() never returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkStateProvider());
  }
}
