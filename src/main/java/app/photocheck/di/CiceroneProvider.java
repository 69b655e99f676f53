package app.photocheck.di;

import com.github.terrakok.cicerone.Router;

import ki.e_2;
import ki.h_2;

/**
 * Stateless apart from the module; each get() delegates to the module again and keeps no instance
 * between calls.
 */
public final class CiceroneProvider implements e_2<Router> {
  private final PhotoCheckModule component;

  public CiceroneProvider(PhotoCheckModule component) {
    this.component = component;
  }

  public static CiceroneProvider create(PhotoCheckModule component) {
    return new CiceroneProvider(component);
  }

  public static Router provide(PhotoCheckModule component) {
    return h_2.e(component.provideNavigatorHolder());
  }

  @Override
  public Router get() {
    return provide(component);
  }
}
