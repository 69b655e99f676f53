package auth.component;

import app.communication.di.CheckAuthCodeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mk.t_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GatewayFactory implements Factory<CheckAuthCodeApi> {
  private final ApiServiceModule factory;

  private final Provider<t_2> retrofitProvider;

  public GatewayFactory(ApiServiceModule factory, Provider<t_2> retrofitProvider) {
    this.factory = factory;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CheckAuthCodeApi get() {
    return provideGateway(factory, retrofitProvider.get());
  }

  public static GatewayFactory create(ApiServiceModule factory,
      Provider<t_2> retrofitProvider) {
    return new GatewayFactory(factory, retrofitProvider);
  }

  // A null API from the module throws NullPointerException.
  public static CheckAuthCodeApi provideGateway(ApiServiceModule instance, t_2 retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthTertiaryApi(retrofit));
  }
}
