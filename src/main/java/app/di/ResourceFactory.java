package app.di;

import app.registration.RegistrationNavigator;
import ki.e_2;
import ki.h_2;

/**
 * Yields the RegistrationNavigator from NavigationModule.provideDefaultStrategy, which needs no
 * inputs and runs on every get().
 */
public final class ResourceFactory implements e_2<RegistrationNavigator> {
  private final NavigationModule component;

  public ResourceFactory(NavigationModule component) {
    this.component = component;
  }

  public static ResourceFactory create(NavigationModule component) {
    return new ResourceFactory(component);
  }

  public static RegistrationNavigator provideResource(NavigationModule component) {
    return h_2.e(component.provideDefaultStrategy());
  }

  @Override
  public RegistrationNavigator get() {
    return provideResource(component);
  }
}
