/*
 * Adapts PhotoCheckModule.provideRouter to a Dagger Factory. get() delegates to the static
 * provide, which throws if the module returns null. PhotoCheckComponent wraps this factory in
 * DoubleCheck, so each component has one Router.
 */
package app.photocheck.di;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CiceroneProvider implements Factory<Router> {
  private final PhotoCheckModule component;

  public CiceroneProvider(PhotoCheckModule component) {
    this.component = component;
  }

  public static CiceroneProvider create(PhotoCheckModule component) {
    return new CiceroneProvider(component);
  }

  public static Router provide(PhotoCheckModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideRouter());
  }

  @Override
  public Router get() {
    return provide(component);
  }
}
