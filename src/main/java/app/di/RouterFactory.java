package app.di;

import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns whatever NavigationModule.getRouter gives after it passes through Preconditions.e. This class adds
 * no state of its own.
 */
public final class RouterFactory implements Factory<Router> {
  private final NavigationModule component;

  public RouterFactory(NavigationModule component) {
    this.component = component;
  }

  public static RouterFactory create(NavigationModule component) {
    return new RouterFactory(component);
  }

  public static Router provideRouter(NavigationModule component) {
    return Preconditions.checkNotNullFromProvides(component.getRouter());
  }

  @Override
  public Router get() {
    return provideRouter(component);
  }
}
