/*
 * Supplies a UserNotifier by passing the UserApi from its provider to
 * AppModule2.provideUserRepository, with Dagger's null check on the result. Each get() fetches the
 * UserApi and calls the module again.
 */
package app.di;

import app.api.UserApi;
import app.driverorder.convert.UserNotifier;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<UserNotifier> {
  private final AppModule2 component;

  /**
   * Supplies the UserApi, which becomes the module's only argument.
   */
  private final Provider<UserApi> requestProvider;

  public ServiceFactory(AppModule2 component, Provider<UserApi> requestProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
  }

  public static ServiceFactory create(AppModule2 component, Provider<UserApi> requestProvider) {
    return new ServiceFactory(component, requestProvider);
  }

  public static UserNotifier provideService(AppModule2 component, UserApi request) {
    return Preconditions.checkNotNullFromProvides(component.provideUserRepository(request));
  }

  @Override
  public UserNotifier get() {
    return provideService(component, requestProvider.get());
  }
}
