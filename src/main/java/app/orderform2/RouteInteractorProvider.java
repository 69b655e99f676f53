package app.orderform2;

import app.orderform.RidesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import mk.t_2;

/**
 * Not cached: every get() resolves t_2 and calls the module again. The component wraps this
 * factory in DoubleCheck.
 */
public final class RouteInteractorProvider implements Factory<RidesApi> {
  private final javax.inject.Provider<t_2> provider;

  public RouteInteractorProvider(javax.inject.Provider<t_2> provider) {
    this.provider = provider;
  }

  public static RouteInteractorProvider create(javax.inject.Provider<t_2> provider) {
    return new RouteInteractorProvider(provider);
  }

  public static RidesApi provideRouteInteractor(t_2 retrofit) {
    // A null result from the module throws NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideRouteInteractor(retrofit));
  }

  @Override
  public RidesApi get() {
    return provideRouteInteractor(provider.get());
  }
}
