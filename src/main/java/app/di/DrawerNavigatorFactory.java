/*
 * Turns the DrawerPresenter from its provider into a SectorsView through
 * DrawerModule.provideDrawerPresenter, asking the provider and the module again on every get().
 */
package app.di;

import app.di.factory.SectorsView;
import com.obsazo.taxi.rides.ui.drawer.DrawerPresenter;

public final class DrawerNavigatorFactory implements dagger.internal.Factory {
  private final DrawerModule module;

  private final javax.inject.Provider provider;

  public DrawerNavigatorFactory(DrawerModule module, javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SectorsView get() {
    return provide(module, (DrawerPresenter) provider.get());
  }

  public static DrawerNavigatorFactory create(DrawerModule module,
      javax.inject.Provider provider) {
    return new DrawerNavigatorFactory(module, provider);
  }

  public static SectorsView provide(DrawerModule instance, DrawerPresenter provider) {
    // A null from the module is rejected with NullPointerException, so the SectorsView returned is
    // never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDrawerPresenter(provider));
  }
}
