/*
 * Supplies OrderActions. It takes a CourierClientAnalytics from the injected provider and hands it
 * to the held ClientModule's bindRepository through provideInteractor, which throws if the module
 * returns null.
 */
package app.di.providers3;

import analytics.courier.CourierClientAnalytics;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.screens.OrderActions;

public final class RouteInteractorProvider implements Provider {
  private final ClientModule module;

  private final Provider provider;

  public RouteInteractorProvider(ClientModule module, Provider courierClientAnalyticsProvider) {
    this.module = module;
    this.provider = courierClientAnalyticsProvider;
  }

  @Override
  public OrderActions get() {
    // Reads the analytics provider on every call and caches no OrderActions here, so each get asks
    // the module again.
    return provideInteractor(module, (CourierClientAnalytics) provider.get());
  }

  public static RouteInteractorProvider create(ClientModule module, Provider courierClientAnalyticsProvider) {
    return new RouteInteractorProvider(module, courierClientAnalyticsProvider);
  }

  public static OrderActions provideInteractor(ClientModule instance, CourierClientAnalytics courierClientAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.bindRepository(courierClientAnalytics));
  }
}
