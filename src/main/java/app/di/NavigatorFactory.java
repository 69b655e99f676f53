package app.di;

import com.github.terrakok.cicerone.j_2;
import ki.e_2;
import ki.h_2;

/**
 * Returns the j_2 value that NavigationModule.provideNavigatorHolder gives, after h_2.e. Nothing
 * is stored here.
 */
public final class NavigatorFactory implements e_2<j_2> {
  private final NavigationModule component;

  public NavigatorFactory(NavigationModule component) {
    this.component = component;
  }

  public static NavigatorFactory create(NavigationModule component) {
    return new NavigatorFactory(component);
  }

  public static j_2 provideNavigator(NavigationModule component) {
    return h_2.e(component.provideNavigatorHolder());
  }

  @Override
  public j_2 get() {
    return provideNavigator(component);
  }
}
