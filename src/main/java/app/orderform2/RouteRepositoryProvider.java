package app.orderform2;

import app.orderform.OrderFormApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import mk.t_2;

/**
 * Not cached: every get() resolves t_2 and calls the module again. The component wraps this
 * factory in DoubleCheck.
 */
public final class RouteRepositoryProvider implements Factory<OrderFormApi> {
  private final javax.inject.Provider<t_2> provider;

  public RouteRepositoryProvider(javax.inject.Provider<t_2> provider) {
    this.provider = provider;
  }

  public static RouteRepositoryProvider create(javax.inject.Provider<t_2> provider) {
    return new RouteRepositoryProvider(provider);
  }

  public static OrderFormApi provideRouteRepository(t_2 retrofit) {
    // A null result from the module throws NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideRouteRepository(retrofit));
  }

  @Override
  public OrderFormApi get() {
    return provideRouteRepository(provider.get());
  }
}
