package app.photocheck.di;

import app.photocheck2.PhotoCheckController;

import ki.e_2;
import ki.h_2;

/**
 * Keeps no state besides the module; each get() asks the module anew, so this class never reuses
 * an instance.
 */
public final class StateProvider implements e_2<PhotoCheckController> {
  private final PhotoCheckModule component;

  public StateProvider(PhotoCheckModule component) {
    this.component = component;
  }

  public static StateProvider create(PhotoCheckModule component) {
    return new StateProvider(component);
  }

  public static PhotoCheckController provide(PhotoCheckModule component) {
    return h_2.e(component.provideHelper());
  }

  @Override
  public PhotoCheckController get() {
    return provide(component);
  }
}
