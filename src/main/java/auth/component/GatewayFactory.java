/*
 * A Dagger factory that turns a Retrofit instance into the CheckAuthCodeApi through
 * ApiServiceModule.provideAuthTertiaryApi.
 */
package auth.component;

import app.communication.di.CheckAuthCodeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GatewayFactory implements Factory<CheckAuthCodeApi> {
  private final ApiServiceModule factory;

  private final Provider<Retrofit> retrofitProvider;

  public GatewayFactory(ApiServiceModule factory, Provider<Retrofit> retrofitProvider) {
    this.factory = factory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckAuthCodeApi get() {
    // Resolves Retrofit on each get(); the auth component wraps this factory in DoubleCheck, so
    // there it runs only once.
    return provideGateway(factory, retrofitProvider.get());
  }

  public static GatewayFactory create(ApiServiceModule factory,
      Provider<Retrofit> retrofitProvider) {
    return new GatewayFactory(factory, retrofitProvider);
  }

  // Static form usable without an instance; a null API throws NullPointerException.
  public static CheckAuthCodeApi provideGateway(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthTertiaryApi(retrofit));
  }
}
