/*
 * Supplies the DoubleTapDetector from NavigationModule2.provideNavigationState, taking no
 * dependencies and calling the module again on each get().
 */
package app.di;

import app.navigation.DoubleTapDetector;

public final class NavigationHolderFactory implements dagger.internal.Factory {
  private final NavigationModule2 module;

  public NavigationHolderFactory(NavigationModule2 module) {
    this.module = module;
  }

  @Override
  public DoubleTapDetector get() {
    return provide(module);
  }

  public static NavigationHolderFactory create(NavigationModule2 module) {
    return new NavigationHolderFactory(module);
  }

  public static DoubleTapDetector provide(NavigationModule2 instance) {
    // A null from provideNavigationState becomes a NullPointerException, so get() never returns
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigationState());
  }
}
