/*
 * Exposes the Cicerone Router that NavigationModule2 creates, needing no other dependency; whether
 * callers share one Router depends on the module, since this class holds none.
 */
package app.di;

import com.github.terrakok.cicerone.Router;

/**
 * Supplies the Router returned by NavigationModule2.provideRouter. Each get() asks the module again.
 */
public final class NavigatorHolderFactory implements dagger.internal.Factory {
  private final NavigationModule2 module;

  public NavigatorHolderFactory(NavigationModule2 module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provide(module);
  }

  public static NavigatorHolderFactory create(NavigationModule2 module) {
    return new NavigatorHolderFactory(module);
  }

  public static Router provide(NavigationModule2 instance) {
    // A null Router from the module is turned into a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRouter());
  }
}
