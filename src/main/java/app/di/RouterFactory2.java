/*
 * Exposes the Cicerone NavigatorHolder that NavigationModule2 creates, with no input besides the
 * module; whether injections share one holder is up to the module or to whatever wraps this
 * factory.
 */
package app.di;

import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Supplies the NavigatorHolder returned by NavigationModule2.provideNavigatorHolder. Nothing is cached here.
 */
public final class RouterFactory2 implements dagger.internal.Factory {
  private final NavigationModule2 module;

  public RouterFactory2(NavigationModule2 module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provide(module);
  }

  public static RouterFactory2 create(NavigationModule2 module) {
    return new RouterFactory2(module);
  }

  public static NavigatorHolder provide(NavigationModule2 instance) {
    // A null holder raises NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigatorHolder());
  }
}
