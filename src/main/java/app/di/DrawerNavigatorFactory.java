package app.di;

import app.di.factory.SectorsView;
import com.obsazo.taxi.rides.ui.drawer.DrawerPresenter;

/**
 * Returns a SectorsView that DrawerModule.provideDrawerPresenter builds from a DrawerPresenter.
 * The presenter is fetched on each get(), and nothing is kept here.
 */
public final class DrawerNavigatorFactory implements ki.e_2 {
  private final DrawerModule module;

  private final Li.a_2 provider;

  public DrawerNavigatorFactory(DrawerModule module, Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SectorsView get() {
    return provide(module, (DrawerPresenter) provider.get());
  }

  public static DrawerNavigatorFactory create(DrawerModule module,
      Li.a_2 provider) {
    return new DrawerNavigatorFactory(module, provider);
  }

  public static SectorsView provide(DrawerModule instance, DrawerPresenter provider) {
    return (SectorsView) ki.h_2.e(instance.provideDrawerPresenter(provider));
  }
}
