/*
 * A Dagger factory that turns a Retrofit instance into the AuthorizationApi through
 * ApiServiceModule.provideAuthApi.
 */
package auth.component;

import app.communication.di.AuthorizationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkApiFactory implements Factory<AuthorizationApi> {
  private final ApiServiceModule factory;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkApiFactory(ApiServiceModule factory, Provider<Retrofit> retrofitProvider) {
    this.factory = factory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthorizationApi get() {
    // Resolves Retrofit on each get(); the auth component wraps this factory in DoubleCheck and
    // feeds it the IO Retrofit.
    return provideNetworkApi(factory, retrofitProvider.get());
  }

  public static NetworkApiFactory create(ApiServiceModule factory,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkApiFactory(factory, retrofitProvider);
  }

  // Static form usable without an instance; a null API throws NullPointerException.
  public static AuthorizationApi provideNetworkApi(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(retrofit));
  }
}
