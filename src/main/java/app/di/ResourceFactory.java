/*
 * Supplies a RegistrationNavigator from NavigationModule.provideDefaultStrategy, which takes no
 * arguments. The module reference is the only state. Each get() calls the module again, and
 * Dagger's Preconditions throws NullPointerException if it returns null.
 */
package app.di;

import app.registration.RegistrationNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceFactory implements Factory<RegistrationNavigator> {
  private final NavigationModule component;

  public ResourceFactory(NavigationModule component) {
    this.component = component;
  }

  public static ResourceFactory create(NavigationModule component) {
    return new ResourceFactory(component);
  }

  public static RegistrationNavigator provideResource(NavigationModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideDefaultStrategy());
  }

  @Override
  public RegistrationNavigator get() {
    return provideResource(component);
  }
}
