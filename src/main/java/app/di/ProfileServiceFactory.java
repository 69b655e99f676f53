/*
 * Builds a ProxyCallService through AppModule2.provideNetworkCallTracker from a PhoneCaller, a
 * RequestExecutor and a RidesRepository, fetching all three on each get() and keeping no instance.
 */
package app.di;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RidesRepository;
import app.ride.api.PhoneCaller;
import call.proxy.ProxyCallService;

public final class ProfileServiceFactory implements dagger.internal.Factory {
  private final AppModule2 module;

  private final javax.inject.Provider provider;

  /**
   * Supplies the RequestExecutor, and settings below supplies the RidesRepository, as the casts in
   * get() show.
   */
  private final javax.inject.Provider tracker;

  private final javax.inject.Provider settings;

  public ProfileServiceFactory(AppModule2 module, javax.inject.Provider provider,
      javax.inject.Provider tracker, javax.inject.Provider settings) {
    this.module = module;
    this.provider = provider;
    this.tracker = tracker;
    this.settings = settings;
  }

  @Override
  public ProxyCallService get() {
    // Providers are read in the order provider, tracker, settings; a mismatched binding throws
    // ClassCastException at its cast.
    return provide(module, (PhoneCaller) provider.get(), (RequestExecutor) tracker.get(), (RidesRepository) settings.get());
  }

  public static ProfileServiceFactory create(AppModule2 module, javax.inject.Provider provider,
      javax.inject.Provider tracker, javax.inject.Provider settings) {
    return new ProfileServiceFactory(module, provider, tracker, settings);
  }

  public static ProxyCallService provide(AppModule2 instance, PhoneCaller provider,
      RequestExecutor tracker, RidesRepository settings) {
    // NullPointerException replaces a null from the module.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNetworkCallTracker(provider, tracker, settings));
  }
}
