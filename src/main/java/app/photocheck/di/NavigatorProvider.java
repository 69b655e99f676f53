/*
 * Wraps PhotoCheckModule.provideNavigatorHolder as a Dagger Factory; get() forwards to the static
 * provide, which throws instead of returning null. The component memoizes it, so every container
 * fragment injected from one component receives the same NavigatorHolder.
 */
package app.photocheck.di;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorProvider implements Factory<NavigatorHolder> {
  private final PhotoCheckModule component;

  public NavigatorProvider(PhotoCheckModule component) {
    this.component = component;
  }

  public static NavigatorProvider create(PhotoCheckModule component) {
    return new NavigatorProvider(component);
  }

  public static NavigatorHolder provide(PhotoCheckModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideNavigatorHolder());
  }

  @Override
  public NavigatorHolder get() {
    return provide(component);
  }
}
