/*
 * A Dagger factory that turns a Retrofit instance into the SimplifiedEntranceApi through
 * ApiServiceModule.provideAuthSecondaryApi.
 */
package auth.component;

import app.communication.di.SimplifiedEntranceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceFactory implements Factory<SimplifiedEntranceApi> {
  private final ApiServiceModule factory;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceFactory(ApiServiceModule factory, Provider<Retrofit> retrofitProvider) {
    this.factory = factory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SimplifiedEntranceApi get() {
    // Resolves Retrofit on each get(); the auth component caches this factory with DoubleCheck and
    // gives it the main-dispatcher Retrofit.
    return provideService(factory, retrofitProvider.get());
  }

  public static ServiceFactory create(ApiServiceModule factory,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceFactory(factory, retrofitProvider);
  }

  // Static form usable without an instance; a null API throws NullPointerException.
  public static SimplifiedEntranceApi provideService(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthSecondaryApi(retrofit));
  }
}
