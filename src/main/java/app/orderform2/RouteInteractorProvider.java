package app.orderform2;

import app.orderform.RidesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Not cached: every get() resolves Retrofit and calls the module again. The component wraps this
 * factory in DoubleCheck.
 */
public final class RouteInteractorProvider implements Factory<RidesApi> {
  private final javax.inject.Provider<Retrofit> provider;

  public RouteInteractorProvider(javax.inject.Provider<Retrofit> provider) {
    this.provider = provider;
  }

  public static RouteInteractorProvider create(javax.inject.Provider<Retrofit> provider) {
    return new RouteInteractorProvider(provider);
  }

  public static RidesApi provideRouteInteractor(Retrofit retrofit) {
    // A null result from the module throws NullPointerException here instead of reaching
    // consumers.
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideRouteInteractor(retrofit));
  }

  @Override
  public RidesApi get() {
    return provideRouteInteractor(provider.get());
  }
}
