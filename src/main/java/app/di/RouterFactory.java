package app.di;

import com.github.terrakok.cicerone.p_2;
import ki.e_2;
import ki.h_2;

/**
 * Returns whatever NavigationModule.getRouter gives after it passes through h_2.e. This class adds
 * no state of its own.
 */
public final class RouterFactory implements e_2<p_2> {
  private final NavigationModule component;

  public RouterFactory(NavigationModule component) {
    this.component = component;
  }

  public static RouterFactory create(NavigationModule component) {
    return new RouterFactory(component);
  }

  public static p_2 provideRouter(NavigationModule component) {
    return h_2.e(component.getRouter());
  }

  @Override
  public p_2 get() {
    return provideRouter(component);
  }
}
