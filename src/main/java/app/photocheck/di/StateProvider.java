package app.photocheck.di;

import app.photocheck2.PhotoCheckController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Keeps no state besides the module; each get() asks the module anew, so this class never reuses
 * an instance.
 */
public final class StateProvider implements Factory<PhotoCheckController> {
  private final PhotoCheckModule component;

  public StateProvider(PhotoCheckModule component) {
    this.component = component;
  }

  public static StateProvider create(PhotoCheckModule component) {
    return new StateProvider(component);
  }

  public static PhotoCheckController provide(PhotoCheckModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideHelper());
  }

  @Override
  public PhotoCheckController get() {
    return provide(component);
  }
}
