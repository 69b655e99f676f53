package app.orderform2;

import app.orderform.OrderFormApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Not cached: every get() resolves Retrofit and calls the module again. The component wraps this
 * factory in DoubleCheck.
 */
public final class RouteRepositoryProvider implements Factory<OrderFormApi> {
  private final javax.inject.Provider<Retrofit> provider;

  public RouteRepositoryProvider(javax.inject.Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static RouteRepositoryProvider create(javax.inject.Provider<Retrofit> provider) {
    return new RouteRepositoryProvider(provider);
  }

  public static OrderFormApi provideRouteRepository(Retrofit retrofit) {
    // A null result from the module throws NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideRouteRepository(retrofit));
  }

  @Override
  public OrderFormApi get() {
    return provideRouteRepository(provider.get());
  }
}
