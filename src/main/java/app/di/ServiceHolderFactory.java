/*
 * Supplies the BackgroundChecker returned by AppModule2.provideCurrentActivityProvider, needing
 * only the module and asking it again on each get().
 */
package app.di;

import app.ride.ui.BackgroundChecker;

public final class ServiceHolderFactory implements dagger.internal.Factory {
  private final AppModule2 module;

  public ServiceHolderFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public BackgroundChecker get() {
    return provide(module);
  }

  public static BackgroundChecker provide(AppModule2 instance) {
    // NullPointerException is thrown if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCurrentActivityProvider());
  }

  public static ServiceHolderFactory create(AppModule2 module) {
    return new ServiceHolderFactory(module);
  }
}
