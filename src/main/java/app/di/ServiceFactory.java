package app.di;

import app.api.UserApi;
import app.driverorder.convert.UserNotifier;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Builds a UserNotifier from AppModule2.provideUserRepository. It hands that method a UserApi
 * fetched fresh from its source on each get().
 */
public final class ServiceFactory implements e_2<UserNotifier> {
  private final AppModule2 component;

  private final a_2<UserApi> requestProvider;

  public ServiceFactory(AppModule2 component, a_2<UserApi> requestProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
  }

  public static ServiceFactory create(AppModule2 component, a_2<UserApi> requestProvider) {
    return new ServiceFactory(component, requestProvider);
  }

  public static UserNotifier provideService(AppModule2 component, UserApi request) {
    return h_2.e(component.provideUserRepository(request));
  }

  @Override
  public UserNotifier get() {
    return provideService(component, requestProvider.get());
  }
}
