package app.di;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RidesRepository;
import app.ride.api.PhoneCaller;
import call.proxy.ProxyCallService;

/**
 * Builds a ProxyCallService through provideNetworkCallTracker from a PhoneCaller, a
 * RequestExecutor and a RidesRepository.
 */
public final class ProfileServiceFactory implements ki.e_2 {
  private final AppModule2 module;

  private final Li.a_2 provider;

  private final Li.a_2 tracker;

  private final Li.a_2 settings;

  public ProfileServiceFactory(AppModule2 module, Li.a_2 provider,
      Li.a_2 tracker, Li.a_2 settings) {
    this.module = module;
    this.provider = provider;
    this.tracker = tracker;
    this.settings = settings;
  }

  /**
   * provider must yield a PhoneCaller, tracker a RequestExecutor and settings a RidesRepository.
   * Passing them to create in another order compiles, but it throws ClassCastException here.
   */
  @Override
  public ProxyCallService get() {
    return provide(module, (PhoneCaller) provider.get(), (RequestExecutor) tracker.get(), (RidesRepository) settings.get());
  }

  public static ProfileServiceFactory create(AppModule2 module, Li.a_2 provider,
      Li.a_2 tracker, Li.a_2 settings) {
    return new ProfileServiceFactory(module, provider, tracker, settings);
  }

  public static ProxyCallService provide(AppModule2 instance, PhoneCaller provider,
      RequestExecutor tracker, RidesRepository settings) {
    return (ProxyCallService) ki.h_2.e(instance.provideNetworkCallTracker(provider, tracker, settings));
  }
}
