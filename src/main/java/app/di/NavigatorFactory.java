/*
 * Exposes NavigationModule.provideNavigatorHolder as a Dagger Factory with no further
 * dependencies. Whether get() yields one shared NavigatorHolder or a new one each time rests
 * entirely on the module method.
 */
package app.di;

import com.github.terrakok.cicerone.NavigatorHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the NavigatorHolder value that NavigationModule.provideNavigatorHolder gives, after Preconditions.e. Nothing
 * is stored here.
 */
public final class NavigatorFactory implements Factory<NavigatorHolder> {
  private final NavigationModule component;

  public NavigatorFactory(NavigationModule component) {
    this.component = component;
  }

  public static NavigatorFactory create(NavigationModule component) {
    return new NavigatorFactory(component);
  }

  public static NavigatorHolder provideNavigator(NavigationModule component) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(component.provideNavigatorHolder());
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigator(component);
  }
}
