package app.di;

import com.github.terrakok.cicerone.p_2;

/**
 * Supplies the p_2 returned by NavigationModule2.provideRouter. Each get() asks the module again.
 */
public final class NavigatorHolderFactory implements ki.e_2 {
  private final NavigationModule2 module;

  public NavigatorHolderFactory(NavigationModule2 module) {
    this.module = module;
  }

  @Override
  public p_2 get() {
    return provide(module);
  }

  public static NavigatorHolderFactory create(NavigationModule2 module) {
    return new NavigatorHolderFactory(module);
  }

  public static p_2 provide(NavigationModule2 instance) {
    return (p_2) ki.h_2.e(instance.provideRouter());
  }
}
