package app.di;

import com.github.terrakok.cicerone.j_2;

/**
 * Supplies the j_2 returned by NavigationModule2.provideNavigatorHolder. Nothing is cached here.
 */
public final class RouterFactory2 implements ki.e_2 {
  private final NavigationModule2 module;

  public RouterFactory2(NavigationModule2 module) {
    this.module = module;
  }

  @Override
  public j_2 get() {
    return provide(module);
  }

  public static RouterFactory2 create(NavigationModule2 module) {
    return new RouterFactory2(module);
  }

  public static j_2 provide(NavigationModule2 instance) {
    return (j_2) ki.h_2.e(instance.provideNavigatorHolder());
  }
}
